/*
 * Gives the direct children of an action group as a list, or an empty list for any other action.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction

internal object BeTreeAndTableExtensionsRegisterShortcutsClosure : (AnAction) -> Iterable<AnAction> {
  override fun invoke(action: AnAction): Iterable<AnAction> = (action as? ActionGroup)?.getChildren(null)?.asList() ?: emptyList()
}
