/*
 * Pushes a boolean selection state onto the radio button and requests a repaint.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBRadioButton
import com.jetbrains.rd.util.lifetime.Lifetime

internal class RadioButtonViewControlBind5(private val result: JBRadioButton) : Function2<Lifetime, Boolean, Unit> {
  /**
   * The lifetime is not used; only the boolean sets selection.
   */
  override fun invoke(lifetime: Lifetime, it: Boolean) {
    result.isSelected = (it)
    result.repaint()
  }
}
