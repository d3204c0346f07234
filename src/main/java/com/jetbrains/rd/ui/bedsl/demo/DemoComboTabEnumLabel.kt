/*
 * Renders one enum constant in a combobox as a plain label of its name.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

class DemoComboTabEnumLabel : (Enum<*>) -> BeControl?{
    override fun invoke(it: Enum<*>): BeControl? {
        return label(it.name)

    }
}
