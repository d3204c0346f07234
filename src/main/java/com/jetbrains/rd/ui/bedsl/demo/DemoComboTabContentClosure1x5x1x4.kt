/*
 * Returns the stored label instance itself instead of building a new control, so updates to that
 * BeLabel show here.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel

internal class DemoComboTabContentClosure1x5x1x4(private val labelWithResult2: BeLabel, ) : () -> BeControl {
  override open operator fun invoke(): BeControl {
    return labelWithResult2
  }
}
