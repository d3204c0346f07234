// Stand-in for the IDE platform's TitledSeparator: a title followed by a line.
package com.intellij.ui

import java.awt.BorderLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSeparator

class TitledSeparator(text: String = "") : JPanel(BorderLayout()) {
  private val label = JLabel(text)

  init {
    add(label, BorderLayout.WEST)
    add(JSeparator(), BorderLayout.CENTER)
  }

  fun setText(text: String) {
    label.text = text
  }
}
