package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import java.awt.event.ActionEvent
import java.awt.event.ActionListener

// Performs a widget's toolbar action when its button is pressed
internal class InternalWidgetBuilderToolbarActionClosure(private val action: AnAction) : ActionListener {
  override fun actionPerformed(e: ActionEvent?) {
    ActionManager.getInstance().tryToExecute(action)
  }
}
