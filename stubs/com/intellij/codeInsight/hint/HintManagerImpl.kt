// Stand-in for the IDE platform's HintManagerImpl: places an editor hint by the caret's line and column and shows it, hidden after a timeout.
package com.intellij.codeInsight.hint

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.ui.HintHint
import com.intellij.ui.LightweightHint
import java.awt.Point
import javax.swing.Timer

class HintManagerImpl private constructor() {
  fun showEditorHint(hint: LightweightHint, editor: Editor, point: Point, flags: Int, timeout: Int, reviveOnEditorChange: Boolean, hintHint: HintHint) {
    hint.show(point, hintHint)
    if (timeout > 0) Timer(timeout) { hint.hide() }.apply { isRepeats = false }.start()
  }

  companion object {
    // the stand-in editor has no view: one character cell is taken as 8 by 16 pixels
    private const val CELL_WIDTH = 8
    private const val LINE_HEIGHT = 16
    private val instance = HintManagerImpl()

    @JvmStatic
    fun getInstanceImpl(): HintManagerImpl = instance

    /** The point of the hint: the line above (1), right of (2), under (3) or right under (4) the position. */
    @JvmStatic
    fun getHintPosition(hint: LightweightHint, editor: Editor, pos: LogicalPosition, constraint: Short): Point {
      val line = if (constraint.toInt() == 1) pos.line - 1 else if (constraint.toInt() == 2) pos.line else pos.line + 1
      val column = if (constraint.toInt() == 2 || constraint.toInt() == 4) pos.column + 1 else pos.column
      return Point(column * CELL_WIDTH, maxOf(line, 0) * LINE_HEIGHT)
    }

    @JvmStatic
    fun createHintHint(editor: Editor, point: Point, hint: LightweightHint, constraint: Short) = HintHint(point)
  }
}
