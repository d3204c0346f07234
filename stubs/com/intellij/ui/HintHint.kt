// Stand-in for the IDE platform's HintHint: how a hint shows (on which background; the stand-in always shows hints at once).
package com.intellij.ui

import java.awt.Color
import java.awt.Point

class HintHint(val point: Point) {
  var textBg: Color? = null
    private set

  fun setShowImmediately(value: Boolean) = this
  fun setTextBg(color: Color) = apply { textBg = color }
}
