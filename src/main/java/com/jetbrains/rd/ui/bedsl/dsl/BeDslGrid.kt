package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.GridOrientation
import com.jetbrains.rd.ui.bedsl.extensions.addElement

/** A grid of the rows that [rows] adds, in order. */
fun verticalGrid(rows: VerticalGridBuilder.() -> Unit): BeGrid =
    BeGrid(GridOrientation.Vertical).also { VerticalGridBuilder(it).rows() }

/** A grid of the columns that [columns] adds, in order. */
fun horizontalGrid(columns: HorizontalGridBuilder.() -> Unit): BeGrid =
    BeGrid(GridOrientation.Horizontal).also { HorizontalGridBuilder(it).columns() }

/** Makes [control] the grid's only element. */
fun BeGrid.setElement(control: BeControl) {
    items.set(emptyList())
    addElement(control)
}
