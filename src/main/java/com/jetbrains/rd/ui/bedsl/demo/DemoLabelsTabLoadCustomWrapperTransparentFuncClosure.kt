/*
 * Function object that sets a control's opacity to 0.0f when its flag is set.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.withOpacity

internal object DemoLabelsTabLoadCustomWrapperTransparentFuncClosure : (BeControl, Boolean) -> BeControl {
  override fun invoke(control: BeControl, isEnabled: Boolean): BeControl {
    // When the flag is false, the control is returned as is.
    return if (isEnabled) control.withOpacity(0.0f) else control
  }
}
