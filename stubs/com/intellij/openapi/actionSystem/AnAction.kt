// Stand-in for the IDE platform's AnAction: an action with its template presentation, updated and performed with an event.
package com.intellij.openapi.actionSystem

import com.jetbrains.rd.util.lifetime.onTermination

abstract class AnAction(text: String? = null) {
  val templatePresentation = Presentation(text)

  open fun update(e: AnActionEvent) {}

  abstract fun actionPerformed(e: AnActionEvent)

  /** The shortcuts last registered for this action. */
  var shortcutSet: ShortcutSet = CustomShortcutSet()

  /** Whether a toolbar shows this action's text beside its icon. */
  open fun displayTextInToolbar(): Boolean = false

  /** Performs this action when a shortcut of [shortcutSet] is pressed in [component], until [parentDisposable] is disposed. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent, parentDisposable: com.intellij.openapi.Disposable? = null) {
    val action = this
    this.shortcutSet = shortcutSet
    for (shortcut in shortcutSet.shortcuts) {
      component.registerKeyboardAction({ ActionManager.getInstance().tryToExecute(action) }, shortcut.keyStroke, javax.swing.JComponent.WHEN_FOCUSED)
    }
    (parentDisposable as? com.intellij.openapi.rd.NestedDisposable)?.lifetime?.let { lifetime ->
      lifetime.onTermination { shortcutSet.shortcuts.forEach { component.unregisterKeyboardAction(it.keyStroke) } }
    }
  }
}
