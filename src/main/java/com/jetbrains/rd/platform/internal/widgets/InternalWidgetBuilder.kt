/*
 * Builds the panel of buttons of the internal widgets tool window and opens widgets as tabs. Each
 * public tab method wraps its arguments in a factory from lifetime to widget and passes it to
 * addTab. A click runs openTab through InternalWidgetBuilderOpenTabClosure, which creates the
 * widget under a lifetime nested in the builder's own and adds it as a tab. The content listener
 * and the termination handler registered there tie the tab, the button and that nested lifetime
 * together.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentFactory
import com.jetbrains.rd.platform.internal.CloseTabIfDisabled
import com.jetbrains.rd.platform.internal.ContentRemovedListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.ISource
import java.awt.BorderLayout
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JToolBar

// Adds a button per widget to its panel; a button opens its widget as a tab of the tool window and stays disabled while the tab is open
class InternalWidgetBuilder(private val lifetime: Lifetime, private val toolWindow: ToolWindow) {
  /**
   * The layout is a vertical box, so the buttons stack in the order their tabs were added.
   */
  val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }

  fun logTab(name: String, source: ISource<*>, project: Project, convert: (Any?) -> Any?): JButton =
    addTab(name, LogTabLambda(source, convert, project))

  fun statusTab(name: String, source: ISource<*>, requestStatus: ISignal<*>): JButton =
    addTab(name, StatusTabLambda(source, requestStatus))

  fun autoStatusTab(name: String, interval: Long, getStatus: () -> Any?): JButton =
    addTab(name, AutoStatusTabLambda(interval, getStatus))

  fun dumpTab(name: String, project: Project, autoRefresh: Boolean, dump: () -> String): JButton =
    addTab(name, DumpTabLambda(dump, project, autoRefresh))

  private fun addTab(name: String, createWidget: (Lifetime) -> InternalWidget): JButton {
    val button = JButton(name)
    button.addActionListener(InternalWidgetBuilderOpenTabClosure(this, button, name, createWidget))
    panel.add(button)
    return button
  }

  internal fun openTab(button: JButton, name: String, createWidget: (Lifetime) -> InternalWidget) {
    // Disabling the button before the widget is built keeps another click from opening a second
    // copy of the same tab.
    button.isEnabled = false
    // Each tab gets its own nested lifetime. Ending it stops that widget's timers and
    // subscriptions without ending the builder's lifetime, while ending the builder's lifetime
    // ends it as well.
    val lifetimeDef = lifetime.createNested()
    val widget = createWidget(lifetimeDef.lifetime)
    val content = ContentFactory.getInstance().createContent(tabComponent(widget), name, false)
    val contentManager = toolWindow.contentManager
    contentManager.addContentManagerListener(ContentRemovedListener(content, lifetimeDef, button))
    contentManager.addContent(content)
    contentManager.setSelectedContent(content)
    lifetime.onTermination(CloseTabIfDisabled(toolWindow, button, content))
  }

  private fun tabComponent(widget: InternalWidget): JComponent {
    val actions = widget.toolbarActions()
    // With no toolbar actions, the widget's content becomes the tab as it is, with no wrapping
    // panel.
    if (actions.isEmpty()) return widget.content
    val toolbar = JToolBar()
    toolbar.isFloatable = false
    for (action in actions) {
      // Each button is labelled with the action's template text and runs the action through
      // InternalWidgetBuilderToolbarActionClosure.
      val actionButton = JButton(action.templatePresentation.text)
      actionButton.addActionListener(InternalWidgetBuilderToolbarActionClosure(action))
      toolbar.add(actionButton)
    }
    return JPanel(BorderLayout()).apply {
      add(toolbar, BorderLayout.NORTH)
      add(widget.content, BorderLayout.CENTER)
    }
  }
}
