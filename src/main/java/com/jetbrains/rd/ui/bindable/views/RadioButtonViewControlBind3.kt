/*
 * Maps a control visibility value onto the radio button's Swing visibility.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBRadioButton
import com.jetbrains.ide.model.uiautomation.ControlVisibility

internal class RadioButtonViewControlBind3(private val result: JBRadioButton) : Function1<ControlVisibility, Unit> {
  override fun invoke(it: ControlVisibility) {
    // Only Visible shows the button; every other value hides it.
    result.isVisible = (it == ControlVisibility.Visible)
    result.repaint()
  }
}
