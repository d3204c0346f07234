/*
 * Lays out two columns, a vertical grid of rows first and then the label bound to the string
 * property; both closures take this object as parent.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder

class DemoComboTabHorizontalColumns(internal val parent: DemoComboTabContentClosure1x2) : (HorizontalGridBuilder) -> Unit{
    override fun invoke(horizontalGrid: HorizontalGridBuilder) {
        horizontalGrid.column(content = DemoComboTabVerticalGrid(this))
        horizontalGrid.column(content = DemoComboTabColumnLabel(this))

    }
}
