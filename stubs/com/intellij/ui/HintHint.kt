// Stand-in for the IDE platform's HintHint: how a hint shows (at once, on which background).
package com.intellij.ui

import java.awt.Color
import java.awt.Point

class HintHint(val point: Point) {
  var showImmediately = false
    private set
  var textBg: Color? = null
    private set

  fun setShowImmediately(value: Boolean) = apply { showImmediately = value }
  fun setTextBg(color: Color) = apply { textBg = color }
}
