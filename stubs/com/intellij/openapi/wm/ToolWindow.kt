// Stand-in for the IDE platform's ToolWindow: a side panel whose tabs its content manager holds.
package com.intellij.openapi.wm

import com.intellij.ui.content.ContentManager

open class ToolWindow {
  val contentManager = ContentManager()
}
