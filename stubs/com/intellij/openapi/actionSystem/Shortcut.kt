// Stand-in for the IDE platform's Shortcut: a key stroke that invokes an action.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class Shortcut(val keyStroke: KeyStroke) {
  companion object {
    @JvmField
    val EMPTY_ARRAY = emptyArray<Shortcut>()
  }
}
