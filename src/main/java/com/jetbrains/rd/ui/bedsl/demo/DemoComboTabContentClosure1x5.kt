package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.reactive.Property

/** The row of editable combo boxes of strings, with a property and a label of their own. */
internal class DemoComboTabContentClosure1x5(val parent: DemoComboTabContentClosure) : () -> BeControl {
    override fun invoke(): BeControl = DemoComboTabContentClosure1x5x1(this, Property(""), label("")).invoke()
}
