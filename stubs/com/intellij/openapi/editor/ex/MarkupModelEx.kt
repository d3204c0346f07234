// Stand-in for the IDE platform's MarkupModelEx: the highlighters of one document.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.markup.HighlighterTargetArea
import com.intellij.openapi.editor.markup.TextAttributes

class RangeHighlighter(val startOffset: Int, val endOffset: Int, val layer: Int, val textAttributes: TextAttributes, val targetArea: HighlighterTargetArea)

class MarkupModelEx {
  private val allHighlighters = mutableListOf<RangeHighlighter>()

  fun addRangeHighlighter(startOffset: Int, endOffset: Int, layer: Int, textAttributes: TextAttributes, targetArea: HighlighterTargetArea) =
    RangeHighlighter(startOffset, endOffset, layer, textAttributes, targetArea).also { allHighlighters.add(it) }

  fun removeAllHighlighters() = allHighlighters.clear()
}
