/*
 * Pushes an enabled flag into both the radio button's view model and its Swing component, then
 * asks for a repaint.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBRadioButton
import com.jetbrains.ide.model.uiautomation.BeRadioButton

internal class RadioButtonViewControlBind1(private val viewModel: BeRadioButton, private val result: JBRadioButton) : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
    viewModel.description.enabled.value = (it)
    result.isEnabled = (it)
    result.repaint()
  }
}
