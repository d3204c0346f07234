/*
 * Adds two rows to the vertical grid, the second being the ints combobox; each row closure takes
 * this object as parent.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

class DemoComboTabVerticalRows(internal val parent: DemoComboTabVerticalGrid) : (VerticalGridBuilder) -> Unit{
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row(content = DemoComboTabContentClosure1x2x1x1x1x1(this))
        verticalGrid.row(content = DemoComboTabVerticalRowTwo(this))

    }
}
