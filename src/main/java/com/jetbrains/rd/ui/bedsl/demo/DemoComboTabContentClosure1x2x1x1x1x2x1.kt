package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

/** Shows an int item as its number. */
object DemoComboTabContentClosure1x2x1x1x1x2x1 : (Int) -> BeControl? {
    override fun invoke(value: Int): BeControl? = label("#$value")
}
