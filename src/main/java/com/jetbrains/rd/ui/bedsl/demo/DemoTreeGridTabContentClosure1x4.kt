/*
 * Builds a control on demand by calling singleSelectionTable3 on the object two outer links up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

public class DemoTreeGridTabContentClosure1x4
public constructor(private val `outer`: DemoTreeGridTabContentClosure1) : Function0<BeControl> {
  // The lifetime comes from the directly enclosing closure and is passed on unchanged.
  public override fun invoke(): BeControl =
      this@DemoTreeGridTabContentClosure1x4.`outer`.`outer`.singleSelectionTable3(this@DemoTreeGridTabContentClosure1x4.`outer`.lifetime)
}
