/*
 * Forwards each signature string to the component, which must be a
 * TextControlWithLanguageViewControlBind1, or the cast throws.
 */
package com.jetbrains.rd.ui.bindable.views

import javax.swing.JComponent

internal class TextControlWithLanguageViewControlBind2(
  private val result: JComponent,
) : (String)->Unit {
  override fun invoke(signature: String) {
    (result as TextControlWithLanguageViewControlBind1).setSignature(signature)
  }
}
