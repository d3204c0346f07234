/*
 * Binds a tabbed control model to a TabbedPaneWrapper. A closure adds tab views as the tabs list
 * changes, a change listener carries the pane's selection to the model, and advice on
 * selectedIndex carries the model's selection to the pane.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.intellij.ui.TabbedPaneWrapper
import com.jetbrains.ide.model.uiautomation.BeTab
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import javax.swing.JComponent

/** Tabs of a tabbed control; the selected tab follows the model both ways. */
class TabbedViewControl(private val project: Project) : ViewBinder<BeTabbedControl> {
  override fun bind(viewModel: BeTabbedControl, lifetime: Lifetime): JComponent {
    val tabbedControl = TabbedPaneWrapper()
    // One shared object is handed to all three closures, so they hold the same token.
    val processingContents = Any()
    viewModel.tabs.advise(lifetime, TabbedViewControlBindClosure(this, processingContents, tabbedControl, lifetime, viewModel))
    val listener = TabbedViewControlBind2(processingContents, tabbedControl, viewModel)
    tabbedControl.addChangeListener(listener)
    lifetime.onTermination { tabbedControl.removeChangeListener(listener) }
    viewModel.selectedIndex.advise(lifetime, TabbedViewControlBind3(processingContents, tabbedControl))
    return tabbedControl.component
  }

  /**
   * Inserts the tab at index with no icon or tooltip; the tab's view is bound to the given
   * lifetime.
   */
  fun addTab(tabbedControl: TabbedPaneWrapper, tab: BeTab, index: Int, lifetime: Lifetime) {
    tabbedControl.insertTab(tab.title, null, tab.content.getView(lifetime, project), null, index)
  }
}
