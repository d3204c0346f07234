/*
 * Wraps singleSelectionTree, reached through two outer links, in a vertical grid with a single
 * row, and rebuilds both on each invoke.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid

public class DemoTreeGridTabContentClosure1x5
public constructor(private val `outer`: DemoTreeGridTabContentClosure1) : Function0<BeControl> {
  public override fun invoke(): BeControl = verticalGrid {
      // The grid's only row uses Fill sizing, and the tree gets the enclosing closure's lifetime.
      row(BeSizingType.Fill) {
        this@DemoTreeGridTabContentClosure1x5.`outer`.`outer`.singleSelectionTree(this@DemoTreeGridTabContentClosure1x5.`outer`.lifetime)
      }
  }
}
