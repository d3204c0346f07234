// Stand-in for the IDE platform's KeymapManager and Keymap: the active keymap, which without the host's keymaps binds nothing.
package com.intellij.openapi.keymap

import com.intellij.openapi.actionSystem.Shortcut

/** The host's keymaps are not here: the stand-in keymap binds no shortcut to any action. */
class Keymap {
  fun getShortcuts(actionId: String): Array<Shortcut> = Shortcut.EMPTY_ARRAY
}

class KeymapManager private constructor() {
  val activeKeymap = Keymap()

  companion object {
    private val instance = KeymapManager()

    @JvmStatic
    fun getInstance(): KeymapManager = instance
  }
}
