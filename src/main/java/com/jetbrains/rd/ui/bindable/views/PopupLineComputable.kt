package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.util.Computable
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

internal class PopupLineComputable<T>(private val line: BeTreeGridLine) : Computable<Boolean> {

  // Collapses the line unless its expansion state is currently changing; always reports success.
  override fun compute(): Boolean {
    // The line is collapsed only when no change is in progress. Both paths return true, so callers
    // cannot tell which one ran.
    val isExpanded = line.isExpanded.changing
    if (isExpanded) {
      return true
    } else {
      line.isExpanded.set(false)
    }

    return true
  }
}
