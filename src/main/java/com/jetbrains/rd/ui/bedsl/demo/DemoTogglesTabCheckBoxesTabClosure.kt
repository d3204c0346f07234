/*
 * Builds five check box rows into a vertical grid. Each row is made by its own row object, which
 * gets this closure (for the tab and lifetime) and one Property that starts as true, so all five
 * rows see the same value.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

internal class DemoTogglesTabCheckBoxesTabClosure(val tab: DemoTogglesTab, val lifetime: Lifetime) : (VerticalGridBuilder) -> Unit {
    override fun invoke(verticalGrid: VerticalGridBuilder) {
      // Shared by all five check box rows
      val useEs6 = Property(true)

      // Rows are added in call order, so moving these calls changes the row order in the grid.
      verticalGrid.row(row2 = DemoTogglesTabCheckBoxesTabClosure1x1(this, useEs6))
      verticalGrid.row(row2 = DemoTogglesTabCheckBoxesTabClosure1x2(this, useEs6))
      verticalGrid.row(row2 = DemoTogglesTabCheckBoxesTabClosure1x3(this, useEs6))
      verticalGrid.row(row2 = DemoTogglesTabCheckBoxesTabClosure1x4(this, useEs6))
      verticalGrid.row(row2 = DemoTogglesTabCheckBoxesTabClosure1x5(this, useEs6))
    }
  }
