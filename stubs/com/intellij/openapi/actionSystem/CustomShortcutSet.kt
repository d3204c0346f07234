// Stand-in for the IDE platform's CustomShortcutSet: a fixed set of shortcuts.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class CustomShortcutSet(vararg shortcuts: Shortcut) : ShortcutSet {
  override val shortcuts: Array<out Shortcut> = shortcuts

  constructor(keyStroke: KeyStroke) : this(Shortcut(keyStroke))
}
