package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBRadioButton

/**
 * Sets the radio button's tooltip text; null clears the tooltip.
 */
internal class RadioButtonViewControlBind2(private val result: JBRadioButton) : Function1<String?, Unit> {
  override fun invoke(it: String?) {
    result.toolTipText = it
  }
}
