/*
 * Fills a vertical grid with two rows in fixed order: first the row from
 * DemoComboTabContentClosure1x6x1x1, then the row from ComboGridEditableRowLambda.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

internal class ComboGridLambda(val lambda: ContentComboRowLambda,
                               val editableCombobox: BeComboBox) : ((VerticalGridBuilder) -> Unit) {
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row { DemoComboTabContentClosure1x6x1x1(this).invoke() }
        // Passing this instance lets the row reach the outer closure's state through its lambda
        // chain.
        verticalGrid.row { ComboGridEditableRowLambda(this).invoke() }
    }
}
