/*
 * Registers the find action's shortcuts on the text field only while it has focus. Each focus gain
 * starts a new lifetime that scopes the registration, and focus loss ends it.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.rd.createNestedDisposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import java.awt.event.FocusEvent
import java.awt.event.FocusListener

class TextControlWithLanguageViewControlBind5(
  private val textField: TextControlWithLanguageViewControlBindTextField,
  private val findAction: AnAction,
  private val lifetime: Lifetime,
) : FocusListener {
  /**
   * Child lifetimes of the given lifetime, where next() ends the previous one, so at most one
   * registration stays live.
   */
  private val sequentialLifetimes = SequentialLifetimes(lifetime)

  override fun focusGained(e: FocusEvent?) {
    val component = textField.component

    findAction.registerCustomShortcutSet(findAction.shortcutSet, component, sequentialLifetimes.next().createNestedDisposable())
  }

  override fun focusLost(e: FocusEvent?) {
    // Ending the lifetime disposes the nested disposable, which removes the shortcut registration.
    sequentialLifetimes.terminateCurrent()
  }
}
