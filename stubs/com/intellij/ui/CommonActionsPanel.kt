// Stand-in for the IDE platform's CommonActionsPanel: the usual shortcuts of a table's add, remove, edit and move buttons.
package com.intellij.ui

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent
import javax.swing.KeyStroke

class CommonActionsPanel {
  enum class Buttons { ADD, REMOVE, EDIT, UP, DOWN }

  companion object {
    @JvmStatic
    fun getCommonShortcut(button: Buttons): ShortcutSet = CustomShortcutSet(when (button) {
      Buttons.ADD -> KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)
      Buttons.REMOVE -> KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)
      Buttons.EDIT -> KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)
      Buttons.UP -> KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_DOWN_MASK)
      Buttons.DOWN -> KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_DOWN_MASK)
    })
  }
}
