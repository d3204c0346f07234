// Stand-in for the IDE platform's Document: editable text with a modification stamp and change listeners, only the members this project calls.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.util.TextRange

interface Document {
  val text: String
  val textLength: Int
  val modificationStamp: Long
  fun getText(range: TextRange): String
  fun setText(text: CharSequence)
  fun replaceString(startOffset: Int, endOffset: Int, s: CharSequence)
  fun addDocumentListener(listener: DocumentListener)
  fun removeDocumentListener(listener: DocumentListener)
}
