// Stand-in for the IDE platform's SearchTextField: a text field with a clear button; the subclass hears each key before the field and each clearing.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.event.KeyEvent
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JTextField

open class SearchTextField(historyEnabled: Boolean = true) : JPanel(BorderLayout()) {
  private val textEditor: JTextField = object : JTextField() {
    override fun processKeyEvent(e: KeyEvent) {
      super.processKeyEvent(e)
      if (e.id == KeyEvent.KEY_RELEASED) preprocessEventForTextField(e)
    }
  }
  private val clearButton = JButton("x")

  var text: String
    get() = textEditor.text
    set(value) { textEditor.text = value }

  init {
    add(textEditor, BorderLayout.CENTER)
    add(clearButton, BorderLayout.EAST)
    clearButton.addActionListener {
      text = ""
      onFieldCleared()
    }
  }

  protected open fun preprocessEventForTextField(e: KeyEvent?): Boolean = false

  protected open fun onFieldCleared() {}

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    textEditor.isEnabled = enabled
    clearButton.isEnabled = enabled
  }
}
