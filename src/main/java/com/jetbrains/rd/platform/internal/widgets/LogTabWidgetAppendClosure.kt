/*
 * Appends each converted value as a line of its own; a conversion that returns null appends the
 * text null.
 */
package com.jetbrains.rd.platform.internal.widgets

import javax.swing.JTextArea

internal class LogTabWidgetAppendClosure(private val textArea: JTextArea, private val convert: (Any?) -> Any?) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    textArea.append(convert(value).toString() + "\n")
  }
}
