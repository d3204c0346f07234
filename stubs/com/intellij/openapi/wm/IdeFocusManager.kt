// Stand-in for the IDE platform's IdeFocusManager: focus requests run once pending events are done.
package com.intellij.openapi.wm

import java.awt.Component
import javax.swing.SwingUtilities

class IdeFocusManager private constructor() {
  fun doWhenFocusSettlesDown(runnable: Runnable) = SwingUtilities.invokeLater(runnable)

  fun requestFocus(component: Component, forced: Boolean) {
    component.requestFocusInWindow()
  }

  companion object {
    private val instance = IdeFocusManager()

    @JvmStatic
    fun getGlobalInstance(): IdeFocusManager = instance
  }
}
