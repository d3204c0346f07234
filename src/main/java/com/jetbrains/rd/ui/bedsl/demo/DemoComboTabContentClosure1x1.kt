package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

/** The row with the label of the chosen values. */
internal class DemoComboTabContentClosure1x1(private val parent: DemoComboTabContentClosure) : () -> BeControl {
    override fun invoke(): BeControl = parent.labelWithResult
}
