/*
 * Holds shared shortcut sets for the plain Up and Down arrow keys.
 */
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.ShortcutSet

import java.awt.event.KeyEvent

import javax.swing.KeyStroke

class PredefinedBehaviorCommonShortcuts {

    companion object {
        /**
         * A modifier mask of 0 means the keystroke matches only when no modifier key such as Shift
         * or Ctrl is held.
         */
        val UP: ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0))
        val DOWN: ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0))
    }
}
