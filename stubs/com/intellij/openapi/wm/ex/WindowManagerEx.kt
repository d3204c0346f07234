// Stand-in for the IDE platform's WindowManagerEx: the focused and the last focused window, read from AWT's focus manager.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window

class WindowManagerEx private constructor() {
  fun getFocusedComponent(project: Project?): Component? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow

  val mostRecentFocusedWindow: Window?
    get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

  companion object {
    private val instance = WindowManagerEx()

    @JvmStatic
    fun getInstanceEx(): WindowManagerEx = instance
  }
}
