// Stand-in for the IDE platform's SelectionModel: the selected range of an editor and listeners told when it changes.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.event.SelectionEvent
import com.intellij.openapi.editor.event.SelectionListener

open class SelectionModel {
  private val listeners = mutableListOf<SelectionListener>()

  var selectionStart = 0
    private set
  var selectionEnd = 0
    private set

  fun setSelection(startOffset: Int, endOffset: Int) {
    if (startOffset == selectionStart && endOffset == selectionEnd) return
    selectionStart = startOffset
    selectionEnd = endOffset
    listeners.toList().forEach { it.selectionChanged(SelectionEvent(this, startOffset, endOffset)) }
  }

  fun removeSelection() = setSelection(selectionEnd, selectionEnd)

  fun addSelectionListener(listener: SelectionListener) {
    listeners.add(listener)
  }

  fun removeSelectionListener(listener: SelectionListener) {
    listeners.remove(listener)
  }
}
