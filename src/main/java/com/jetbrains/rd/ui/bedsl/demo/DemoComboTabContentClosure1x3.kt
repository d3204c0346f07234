/*
 * Builds a combobox bound to the model's enum property, offering every DemoEnum constant in
 * declaration order and rendering each one as a label of its name.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.combobox

class DemoComboTabContentClosure1x3(internal val parent: DemoComboTabContentClosure) : () -> BeControl{
    override fun invoke(): BeControl {
        return combobox(
                parent.parent.model.enumProperty,
                parent.lifetime,
                DemoEnum.values().toList(),
        "",
                DemoComboTabEnumLabel()
        )

    }
}
