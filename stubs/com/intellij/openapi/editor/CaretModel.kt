// Stand-in for the IDE platform's CaretModel: the offset of the editor's one caret, its line and column, and listeners told when it moves.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.event.CaretEvent
import com.intellij.openapi.editor.event.CaretListener

open class CaretModel(private val text: () -> CharSequence = { "" }) {
  private val listeners = mutableListOf<CaretListener>()

  var offset: Int = 0
    private set

  val logicalPosition: LogicalPosition
    get() {
      val before = text().let { it.subSequence(0, minOf(offset, it.length)) }
      return LogicalPosition(before.count { it == '\n' }, before.length - (before.lastIndexOf('\n') + 1))
    }

  fun moveToOffset(offset: Int) {
    if (this.offset == offset) return
    this.offset = offset
    listeners.toList().forEach { it.caretPositionChanged(CaretEvent(this, offset)) }
  }

  fun addCaretListener(listener: CaretListener) {
    listeners.add(listener)
  }

  fun removeCaretListener(listener: CaretListener) {
    listeners.remove(listener)
  }
}
