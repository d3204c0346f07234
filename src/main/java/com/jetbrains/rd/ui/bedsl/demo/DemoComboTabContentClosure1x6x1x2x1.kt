package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

/** Shows an int item of the viewable list with its number. */
internal object DemoComboTabContentClosure1x6x1x2x1 : (Int) -> BeControl? {
    override fun invoke(value: Int): BeControl? = label("Item $value")
}
