/*
 * Applies one remote document change to the synchronizer's local document, after logging it under
 * a version computed by increment from the current one. A reset change replaces the whole text and
 * resets the version. An edit with no old text inserts together with a neighbouring character, and
 * any other edit replaces the old text's range.
 */
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.util.TextRange
import com.intellij.util.LocalTimeCounter
import com.jetbrains.rd.ide.model.RdDocumentChange
import com.jetbrains.rd.ide.model.RdDocumentChangeBase
import com.jetbrains.rd.ide.model.RdResetDocumentChange
import com.jetbrains.rd.ide.model.RdTextModificationKind

class DocumentChangeTask(private val synchronizer: ProtocolDocumentSynchronizer,
                         private val change: RdDocumentChangeBase) : () -> Unit {
  override fun invoke() {
    synchronizer.documentLog.put(increment(synchronizer.versionHolder.version), change)

    if (change is RdResetDocumentChange) {
      synchronizer.document.setText(change.text)
      synchronizer.resetVersion(change.version)
      return
    }

    if (change !is RdDocumentChange)
      throw  IllegalStateException("$messagePrefix$change")

    val offset = change.offset
    val newText = change.newText
    val oldText = change.oldText

    // A left-side insertion rewrites the new text plus the character at offset, if one exists. For
    // example, offset 3 and "ab" over "hello" replace range 3..4 ("l") with "abl".
    if (oldText.isEmpty() && change.modificationKind == RdTextModificationKind.LeftSide) { // insertion
      val to = Math.min(synchronizer.document.textLength, offset + 1)
      val result = newText + synchronizer.document.getText(TextRange(offset, to))
      synchronizer.document.replaceString(offset, to, result)
      return
    }

    if (oldText.isEmpty() && change.modificationKind == RdTextModificationKind.RightSide) { // insertion
      // A right-side insertion rewrites the character before offset plus the new text, and adds
      // nothing before it at offset 0.
      val from = Math.max(0, offset - 1)
      val result = synchronizer.document.getText(TextRange(from, offset)) + newText
      synchronizer.document.replaceString(from, offset, result)
      return
    }

    val doc = synchronizer.document
    if (doc is DocumentImpl) {
      // DocumentImpl's overload also passes the change's moveOffset and the current local
      // timestamp.
      doc.replaceString(offset, offset + oldText.length, change.moveOffset, newText, LocalTimeCounter.currentTime(), false)
      return
    }
    synchronizer.document.replaceString(offset, offset + oldText.length, newText)
  }

  companion object {
    private const val messagePrefix: String = ""
  }


}
