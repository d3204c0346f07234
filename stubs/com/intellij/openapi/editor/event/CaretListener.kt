// Stand-in for the IDE platform's caret and selection listeners and their events.
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.SelectionModel

class CaretEvent(val caretModel: CaretModel, val offset: Int)

fun interface CaretListener {
  fun caretPositionChanged(event: CaretEvent)
}

class SelectionEvent(val selectionModel: SelectionModel, val startOffset: Int, val endOffset: Int)

fun interface SelectionListener {
  fun selectionChanged(event: SelectionEvent)
}
