// Stand-in for the IDE platform's KeymapUtil: shortcuts as the text a tooltip shows.
package com.intellij.openapi.keymap

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.Shortcut
import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

object KeymapUtil {
  @JvmStatic
  fun getShortcutsText(shortcuts: Array<out Shortcut>): String = shortcuts.joinToString(", ") {
    val modifiers = InputEvent.getModifiersExText(it.keyStroke.modifiers)
    (if (modifiers.isEmpty()) "" else "$modifiers+") + KeyEvent.getKeyText(it.keyStroke.keyCode)
  }

  /**
   * Always empty here; the IDE gives the shortcuts its active keymap binds.
   */
  @JvmStatic
  fun getActiveKeymapShortcuts(actionId: String): ShortcutSet = CustomShortcutSet(*KeymapManager.getInstance().activeKeymap.getShortcuts(actionId))
}
