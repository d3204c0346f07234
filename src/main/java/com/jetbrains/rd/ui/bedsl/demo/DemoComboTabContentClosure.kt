/*
 * Holds the state of the combo demo tab and, when invoked on a vertical grid builder, adds six
 * rows in fixed order. Each row builder is constructed with this closure. The last row,
 * ContentComboRowLambda, reads tab, lifetime and ints from it and nests a further grid whose rows
 * reach back here through chained lambda fields, for example to read mutableInts.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList

class DemoComboTabContentClosure(val tab: DemoComboTab,
                                          val lifetime: Lifetime,
                                          val strings: List<String?>,
                                          val labelWithResult: BeLabel,
                                          val ints: List<Int?>,
                                          val mutableStrings: ViewableList<String?>,
                                          val mutableInts: ViewableList<Int?>) : ((VerticalGridBuilder) -> Unit) {
    /**
     * Returns the same tab instance given to the constructor.
     */
    val parent: DemoComboTab get() = tab
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row { DemoComboTabContentClosure1x1(this).invoke() }
        verticalGrid.row { DemoComboTabContentClosure1x2(this).invoke() }
        verticalGrid.row { DemoComboTabContentClosure1x3(this).invoke() }
        verticalGrid.row { DemoComboTabContentClosure1x4(this).invoke() }
        verticalGrid.row { DemoComboTabContentClosure1x5(this).invoke() }
        verticalGrid.row { ContentComboRowLambda(this).invoke() }
    }
}
