/*
 * Removes one specific document listener from the text field each time it is invoked.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.event.DocumentListener

internal class TextControlWithLanguageViewControlBind4(
  private val textField: TextControlWithLanguageViewControlBindTextField,
  private val value: DocumentListener,
) : ()->Unit {
  override fun invoke() {
    textField.removeDocumentListener(value)
  }
}
