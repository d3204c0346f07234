package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.extensions.addElement

/** Adds rows, top to bottom, to a vertical [grid]. */
class VerticalGridBuilder(val grid: BeGrid) {
    fun row(size: BeSizingType = BeSizingType.Fit, content: () -> BeControl) {
        grid.addElement(content(), size)
    }

    /** A row of the default size. */
    fun row(row2: () -> BeControl) = row(BeSizingType.Fit, row2)
}
