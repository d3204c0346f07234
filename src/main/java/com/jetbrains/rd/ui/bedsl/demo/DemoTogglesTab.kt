/*
 * Builds the toggles demo tab. getContent and checkBoxesTab pass closures to verticalGrid, and
 * each closure keeps the tab and the lifetime so its rows can reach them. The two properties
 * belong to the tab, so the radio groups read and write the same values each time radioGroupsTab
 * builds them.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.radioGroup
import com.jetbrains.rd.ui.bedsl.dsl.radiobutton
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

/** Demo of toggles: check boxes, radio buttons and radio groups. */
class DemoTogglesTab {
    val title = "Toggles"
    /**
     * The enum starts at First and the index starts at 0. radioGroupsTab hands both of them to
     * radio groups.
     */
    val enumProperty = Property(DemoEnum.First)
    val indexProperty = Property(0)

    /**
     * ContentLambda adds three rows through closures that take it as their parent.
     */
    fun getContent(lifetime: Lifetime): BeControl = verticalGrid(ContentLambda(this, lifetime))

    fun checkBoxesTab(lifetime: Lifetime): BeControl = verticalGrid(DemoTogglesTabCheckBoxesTabClosure(this, lifetime))

    fun radioButtonsTab(lifetime: Lifetime): BeControl = verticalGrid {
        row { radiobutton("A radio button") }
        row { radiobutton("Another radio button") }
    }

    fun radioGroupsTab(lifetime: Lifetime): BeControl = verticalGrid {
        // The choices are every DemoEnum constant, in declared order.
        row { radioGroup(enumProperty, lifetime, DemoEnum.values().toList()) }
        // The three labels are passed with an Int property rather than an enum one.
        row { radioGroup(indexProperty, lifetime, listOf("Left", "Middle", "Right")) }
    }
}

/**
 * Builds the rows of the content grid. The tab and the lifetime are public, so the row closures
 * can reach them through this object.
 */
internal class ContentLambda(val tab: DemoTogglesTab, val lifetime: Lifetime) : (VerticalGridBuilder) -> Unit {
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row(content = DemoTogglesTabContentClosure1x1(this))
        verticalGrid.row(content = DemoTogglesTabContentClosure1x2(this))
        verticalGrid.row(content = DemoTogglesTabContentClosure1x3(this))
    }
}
