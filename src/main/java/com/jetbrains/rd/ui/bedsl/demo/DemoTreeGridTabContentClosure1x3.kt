/*
 * Builds a control on demand by calling singleSelectionTable2 on the object two outer links up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

public class DemoTreeGridTabContentClosure1x3
public constructor(private val `outer`: DemoTreeGridTabContentClosure1) : Function0<BeControl> {
  // The lifetime comes from the directly enclosing closure and is passed on unchanged.
  public override fun invoke(): BeControl =
      this@DemoTreeGridTabContentClosure1x3.`outer`.`outer`.singleSelectionTable2(this@DemoTreeGridTabContentClosure1x3.`outer`.lifetime)
}
