// Stand-in for the IDE platform's ContentFactory: creates tool window contents.
package com.intellij.ui.content

import javax.swing.JComponent

class ContentFactory private constructor() {
  fun createContent(component: JComponent, displayName: String, isLockable: Boolean): Content = Content(component, displayName)

  companion object {
    private val instance = ContentFactory()

    @JvmStatic
    fun getInstance(): ContentFactory = instance
  }
}
