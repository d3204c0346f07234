// Stand-in for the IDE platform's Presentation: how an action shows: its text, description, icon and enabled state.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.text.TextWithMnemonic
import javax.swing.Icon

class Presentation(var text: String? = null) {
  var description: String? = null
  var icon: Icon? = null
  var isEnabled = true

  /** Sets the text and its mnemonic from what [supplier] gives. */
  fun setTextWithMnemonic(supplier: () -> TextWithMnemonic) {
    text = supplier().text
  }
}
