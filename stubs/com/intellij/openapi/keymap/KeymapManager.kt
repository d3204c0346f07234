// Stand-in for the IDE platform's KeymapManager and Keymap: the shortcuts the active keymap binds to each action id, as the host registers them.
package com.intellij.openapi.keymap

import com.intellij.openapi.actionSystem.Shortcut

class Keymap {
  private val shortcuts = java.util.concurrent.ConcurrentHashMap<String, Array<Shortcut>>()

  fun getShortcuts(actionId: String): Array<Shortcut> = shortcuts[actionId] ?: Shortcut.EMPTY_ARRAY

  fun addShortcut(actionId: String, shortcut: Shortcut) {
    shortcuts.merge(actionId, arrayOf(shortcut)) { old, new -> old + new }
  }
}

class KeymapManager private constructor() {
  val activeKeymap = Keymap()

  companion object {
    private val instance = KeymapManager()

    @JvmStatic
    fun getInstance(): KeymapManager = instance
  }
}
