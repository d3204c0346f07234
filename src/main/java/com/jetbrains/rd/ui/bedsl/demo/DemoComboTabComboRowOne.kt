/*
 * Returns the strings combobox held three parents up instead of building a new control.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

class DemoComboTabComboRowOne(internal val parent: DemoComboTabComboRows) : () -> BeControl{
    override fun invoke(): BeControl {
        return parent.parent.parent.comboboxWithStrings

    }
}
