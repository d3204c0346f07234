// Stand-in for the IDE platform's ShortcutSet: the shortcuts that invoke an action.
package com.intellij.openapi.actionSystem

interface ShortcutSet {
  val shortcuts: Array<out Shortcut>
}
