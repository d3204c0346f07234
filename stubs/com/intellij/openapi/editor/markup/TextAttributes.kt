// Stand-in for the IDE platform's TextAttributes and HighlighterTargetArea: the colours of highlighted text, and whether a highlighter covers its range or whole lines.
package com.intellij.openapi.editor.markup

import java.awt.Color

class TextAttributes(var foregroundColor: Color? = null, var backgroundColor: Color? = null)

enum class HighlighterTargetArea { EXACT_RANGE, LINES_IN_RANGE }
