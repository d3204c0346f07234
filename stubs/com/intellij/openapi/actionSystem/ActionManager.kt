// Stand-in for the IDE platform's ActionManager: performs actions.
package com.intellij.openapi.actionSystem

class ActionManager private constructor() {
  fun tryToExecute(action: AnAction) {
    val event = AnActionEvent(null, DataContext.EMPTY_CONTEXT, "", action.templatePresentation, this, 0)
    action.update(event)
    action.actionPerformed(event)
  }

  private val actions = java.util.concurrent.ConcurrentHashMap<String, AnAction>()

  /** The host registers each action under its id, as it does for a plug-in's declared actions. */
  fun registerAction(actionId: String, action: AnAction) {
    actions[actionId] = action
  }

  fun getAction(actionId: String): AnAction? = actions[actionId]

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
