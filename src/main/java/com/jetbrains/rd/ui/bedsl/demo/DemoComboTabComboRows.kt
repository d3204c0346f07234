/*
 * Fills a vertical grid with two rows, the strings combobox and then the ints combobox; each row
 * closure gets this object so it can reach the panel.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

class DemoComboTabComboRows(internal val parent: DemoComboTabContentClosure1x4x1x1) : (VerticalGridBuilder) -> Unit{
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row(content = DemoComboTabComboRowOne(this))
        verticalGrid.row(content = DemoComboTabComboRowTwo(this))

    }
}
