package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder

/** The combo boxes over viewable lists, beside the button that adds to the lists. */
class DemoComboTabComboPanel internal constructor(
    internal val parent: DemoComboTabContentClosure1x4,
    val comboboxWithStrings: BeComboBox,
    val comboboxWithInts: BeComboBox
) : (HorizontalGridBuilder) -> Unit {
    override fun invoke(horizontalGrid: HorizontalGridBuilder) {
        horizontalGrid.column(content = DemoComboTabContentClosure1x4x1x1(this))
        horizontalGrid.column(content = DemoComboTabContentClosure1x4x1x2(this))
    }
}
