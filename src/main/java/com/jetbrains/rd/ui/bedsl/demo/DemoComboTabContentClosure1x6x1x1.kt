package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

/** The editable combo box of ints made for the last row. */
internal class DemoComboTabContentClosure1x6x1x1(private val lambda: ComboGridLambda) : () -> BeControl {
    override fun invoke(): BeControl = lambda.editableCombobox
}
