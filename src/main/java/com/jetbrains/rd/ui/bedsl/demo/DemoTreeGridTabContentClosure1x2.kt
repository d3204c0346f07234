/*
 * Builds a vertical grid each time it is invoked and hands the grid's contents to a nested
 * closure.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid

public class DemoTreeGridTabContentClosure1x2
public constructor(private val `outer`: DemoTreeGridTabContentClosure1) : Function0<BeControl> {
  public override fun invoke(): BeControl = verticalGrid {
      // The nested closure gets this object as its outer link and the grid builder as its receiver
      // scope.
      DemoTreeGridTabContentClosure1x2x1(this@DemoTreeGridTabContentClosure1x2).invoke(this)
  }
}
