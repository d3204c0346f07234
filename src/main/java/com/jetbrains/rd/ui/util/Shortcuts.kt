package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.Shortcut
import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeActionListener
import com.jetbrains.ide.model.uiautomation.BeShortcutListener
import javax.swing.JComponent
import javax.swing.KeyStroke

/** Each shortcut as key-stroke text ("ctrl pressed F"). */
fun ShortcutSet.getStringPresentation(): List<String> = shortcuts.map { it.keyStroke.toString() }

/** The shortcuts these key-stroke texts name, leaving out with [skipBound] the keys [component] already binds; null when none is left. */
fun List<String>.getShortcutSet(component: JComponent, skipBound: Boolean): ShortcutSet? {
  val shortcuts = mapNotNull { KeyStroke.getKeyStroke(it) }
    .filter { !skipBound || component.getActionForKeyStroke(it) == null }
    .map { Shortcut(it) }
  return if (shortcuts.isEmpty()) null else CustomShortcutSet(*shortcuts.toTypedArray())
}

fun getShortcutSet(listener: BeShortcutListener, view: JComponent): ShortcutSet? = listOf(listener.shortcut).getShortcutSet(view, false)

/** Fires [listener] when a shortcut of [shortcutSet] is pressed in [view] or a component inside it. */
fun registerShortcuts(view: JComponent, shortcutSet: ShortcutSet, listener: BeActionListener) {
  for (shortcut in shortcutSet.shortcuts) {
    view.registerKeyboardAction({ listener.triggered.fire(Unit) }, shortcut.keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
  }
}
