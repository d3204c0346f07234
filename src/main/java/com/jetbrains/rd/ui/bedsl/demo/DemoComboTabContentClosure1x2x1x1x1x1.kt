package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.combobox

/** A combo box of the strings, bound to the model's string. */
class DemoComboTabContentClosure1x2x1x1x1x1(internal val parent: DemoComboTabVerticalRows) : () -> BeControl {
    override fun invoke(): BeControl {
        val content = parent.parent.parent.parent.parent
        return combobox(content.parent.model.stringProperty, content.lifetime, content.strings)
    }
}
