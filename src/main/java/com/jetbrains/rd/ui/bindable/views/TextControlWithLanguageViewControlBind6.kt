/*
 * Sets the component's enabled state to each boolean value it receives.
 */
package com.jetbrains.rd.ui.bindable.views

import javax.swing.JComponent

internal class TextControlWithLanguageViewControlBind6(
  private val result: JComponent,
) : (Boolean)->Unit {
  override fun invoke(it: Boolean) {
    result.isEnabled = it
  }
}
