package com.jetbrains.rd.platform.internal

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentFactory
import com.jetbrains.rd.platform.internal.widgets.InternalWidgetBuilder
import com.jetbrains.rd.util.lifetime.Lifetime

// The internal widgets tool window: its first tab holds a button for each widget that the tab builders add
class InternalWidgetsToolWindow(private val toolWindow: ToolWindow) {
  private val tabBuilders = ArrayList<(InternalWidgetBuilder) -> Unit>()

  fun addTabBuilder(addTabBuilder: (InternalWidgetBuilder) -> Unit) {
    tabBuilders.add(AddTabBuilderInvoker(addTabBuilder))
  }

  fun show(lifetime: Lifetime) {
    val widgetBuilder = InternalWidgetBuilder(lifetime, toolWindow)
    for (tabBuilder in tabBuilders) {
      tabBuilder(widgetBuilder)
    }
    toolWindow.contentManager.addContent(ContentFactory.getInstance().createContent(widgetBuilder.panel, "Widgets", false))
  }
}
