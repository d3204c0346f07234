/*
 * Returns the whole current text of the text area when invoked.
 */
package com.jetbrains.rd.platform.internal.widgets

import javax.swing.JTextArea

internal class LogTabWidgetTextClosure(private val textArea: JTextArea) : () -> String {
  override fun invoke(): String = textArea.text
}
