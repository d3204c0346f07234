/*
 * Copies incoming text into the text field's document inside an undo-transparent write action,
 * with a shared boolean flag guarding against reentrant updates.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.util.DocumentUtil
import kotlin.jvm.internal.Ref

internal class TextControlWithLanguageViewControlBind3(
  private val localCookie: Ref.BooleanRef,
  private val textField: TextControlWithLanguageViewControlBindTextField,
) : (String)->Unit {
  override fun invoke(textRaw: String) {
    // Skip updates triggered while the document is already being written
    if(localCookie.element) return
    // Raised before the write so that code checking this flag can ignore the change.
    localCookie.element = true
    DocumentUtil.writeInRunUndoTransparentAction {
      textField.document.setText(textRaw)
    }
    localCookie.element = false
  }
}
