package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.extensions.addElement

/** Adds columns, left to right, to a horizontal [grid]. */
class HorizontalGridBuilder(val grid: BeGrid) {
    fun column(size: BeSizingType = BeSizingType.Fit, content: () -> BeControl) {
        grid.addElement(content(), size)
    }
}
