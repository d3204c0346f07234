/*
 * Invoked as a callback, removes the given document listener from the text field, undoing an
 * earlier registration.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.event.DocumentListener

internal class TextControlViewControlBindClosure2(private val textField: TextControlViewControlBindTextField1, private val value: DocumentListener) : Function0<kotlin.Unit> {
  override fun invoke() {
    run {
      textField.removeDocumentListener(value)
    }
  }
}
