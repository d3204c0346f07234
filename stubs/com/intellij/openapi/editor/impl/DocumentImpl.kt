// Stand-in for the IDE platform's DocumentImpl: the text in a StringBuilder; every replacement stamps the document and tells its listeners.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.util.TextRange
import com.intellij.util.LocalTimeCounter

class DocumentImpl(text: CharSequence) : Document {
  private val buffer = StringBuilder(text)
  private val listeners = mutableListOf<DocumentListener>()

  override val text: String get() = buffer.toString()
  override val textLength: Int get() = buffer.length
  override var modificationStamp: Long = LocalTimeCounter.currentTime()
    private set

  override fun getText(range: TextRange): String = buffer.substring(range.startOffset, range.endOffset)

  override fun setText(text: CharSequence) = replaceString(0, buffer.length, 0, text, LocalTimeCounter.currentTime(), true)

  override fun replaceString(startOffset: Int, endOffset: Int, s: CharSequence) =
    replaceString(startOffset, endOffset, 0, s, LocalTimeCounter.currentTime(), false)

  // moveOffset only tells the host's range markers where moved text goes; the text itself is replaced as usual
  fun replaceString(startOffset: Int, endOffset: Int, moveOffset: Int, s: CharSequence, newModificationStamp: Long, wholeTextReplaced: Boolean) {
    require(startOffset in 0..endOffset && endOffset <= buffer.length) { "Invalid range [$startOffset, $endOffset) in a text of ${buffer.length}" }
    buffer.replace(startOffset, endOffset, s.toString())
    modificationStamp = newModificationStamp
    val event = DocumentEvent(this)
    for (listener in listeners.toList()) listener.documentChanged(event)
  }

  override fun addDocumentListener(listener: DocumentListener) {
    listeners.add(listener)
  }

  override fun removeDocumentListener(listener: DocumentListener) {
    listeners.remove(listener)
  }
}
