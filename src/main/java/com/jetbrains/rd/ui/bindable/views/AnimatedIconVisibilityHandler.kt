/*
 * Shows or hides one AsyncProcessIcon from a ControlVisibility value, and can be passed wherever a
 * (ControlVisibility) -> Unit callback is expected.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.util.ui.AsyncProcessIcon
import com.jetbrains.ide.model.uiautomation.ControlVisibility

internal class AnimatedIconVisibilityHandler(private val thisApply: AsyncProcessIcon) : (ControlVisibility) -> Unit {

  override fun invoke(visibility: ControlVisibility) {
    // Only Visible shows the icon; every other ControlVisibility value hides it.
    thisApply.isVisible = visibility == ControlVisibility.Visible
  }
}
