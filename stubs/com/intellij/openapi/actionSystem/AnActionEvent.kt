// Stand-in for the IDE platform's AnActionEvent: the context an action is updated or performed in.
package com.intellij.openapi.actionSystem

import java.awt.event.InputEvent

class AnActionEvent(
  inputEvent: InputEvent?,
  dataContext: DataContext,
  place: String,
  val presentation: Presentation,
  actionManager: ActionManager,
  modifiers: Int
)
