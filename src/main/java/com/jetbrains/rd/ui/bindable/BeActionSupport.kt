package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Shortcut
import com.intellij.openapi.project.Project
import java.util.WeakHashMap

/** The backend's action groups of a project, by group id, and the shortcuts of their actions. */
class BeActionSupport private constructor() {
  private val groups = HashMap<String, ActionGroup>()
  private val shortcuts = HashMap<AnAction, Shortcut>()

  fun getBackendActionGroup(groupId: String): ActionGroup? = groups[groupId]

  /** The group to show in a context menu: the backend's group itself. */
  fun createBackendActionGroup(groupId: String): ActionGroup? = getBackendActionGroup(groupId)

  fun getShortcut(action: AnAction): Shortcut? = shortcuts[action]

  companion object {
    private val instances = WeakHashMap<Project, BeActionSupport>()

    fun getInstance(project: Project): BeActionSupport = synchronized(instances) { instances.getOrPut(project) { BeActionSupport() } }
  }
}
