/*
 * Function object that caps a control's maximum size at 100 when its flag is set.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize

internal object DemoLabelsTabLoadCustomWrapperSizeFuncClosure : (BeControl, Boolean) -> BeControl {
  override fun invoke(control: BeControl, allProtocols: Boolean): BeControl {
    // When the flag is false, the control passes through untouched.
    return if (allProtocols) control.withMaxSize(100) else control
  }
}
