/*
 * A Swing timer listener: each tick calls the widget's refresh, which replaces the text with a new
 * dump.
 */
package com.jetbrains.rd.platform.internal.widgets

import java.awt.event.ActionEvent
import java.awt.event.ActionListener

internal class InternalDumpWidgetRefreshClosure(private val widget: InternalDumpWidget) : ActionListener {
  override fun actionPerformed(e: ActionEvent?) {
    widget.refresh()
  }
}
