/*
 * Defines an action that does nothing on update or perform and hides its toolbar text.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

/**
 * As a DumbAwareAction, it stays usable while indexing runs.
 */
class ReflectedPopupViewControlImplSuppressKeyEventsClosure1x1 internal constructor() : DumbAwareAction() {
  override fun update(e: AnActionEvent) {}
  override fun actionPerformed(e: AnActionEvent) {}
  override fun displayTextInToolbar(): Boolean = false
}
