package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.ui.SimpleColoredComponent

/** Components that views and cell renderers share. */
object BeComponents {
  /** A new text component for a label or rich text; a transparent one lets its cell's background show through. */
  fun getNewSCCInstance(isTransparent: Boolean): SimpleColoredComponent = SimpleColoredComponent().apply {
    isOpaque = !isTransparent
  }
}
