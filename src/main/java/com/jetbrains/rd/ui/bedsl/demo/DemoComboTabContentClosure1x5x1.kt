package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.util.reactive.Property

/** An editable combo box bound to a property and a label of it; one that writes to its own label, and that label. */
internal class DemoComboTabContentClosure1x5x1(val parent: DemoComboTabContentClosure1x5, private val stringProperty: Property<String>, private val labelWithResult2: BeLabel) : () -> BeControl {
    override fun invoke(): BeControl = horizontalGrid {
        column(content = DemoComboTabContentClosure1x5x1x1(this@DemoComboTabContentClosure1x5x1, stringProperty))
        column(content = DemoComboTabContentClosure1x5x1x2(this@DemoComboTabContentClosure1x5x1, stringProperty))
        column(content = DemoComboTabContentClosure1x5x1x3(this@DemoComboTabContentClosure1x5x1, labelWithResult2))
        column(content = DemoComboTabContentClosure1x5x1x4(labelWithResult2))
    }
}
