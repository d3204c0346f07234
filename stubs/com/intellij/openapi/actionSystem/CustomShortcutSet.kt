// Stand-in for the IDE platform's CustomShortcutSet: a fixed set of shortcuts.
package com.intellij.openapi.actionSystem

class CustomShortcutSet(vararg val shortcuts: Shortcut)
