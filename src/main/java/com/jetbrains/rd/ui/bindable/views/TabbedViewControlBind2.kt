/*
 * Copies the Swing pane's selected tab index into the view model's selectedIndex whenever the pane
 * reports a change, running inside noReenter on processingContents.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.TabbedPaneWrapper
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.rd.platform.util.noReenter
import javax.swing.event.ChangeEvent
import javax.swing.event.ChangeListener

class TabbedViewControlBind2(private val processingContents: Any, private val tabbedControl: TabbedPaneWrapper, private val viewModel: BeTabbedControl) : ChangeListener {
  override fun stateChanged(event: ChangeEvent) {
    processingContents.noReenter {
      val newSelectedIndex = tabbedControl.selectedIndex
      // A negative index, such as -1 when no tab is selected, is dropped.
      if (newSelectedIndex < 0) return@noReenter
      // Indices the model has no tab for are skipped; with 3 model tabs, index 3 is ignored.
      if (newSelectedIndex < viewModel.tabs.size)
        viewModel.selectedIndex.set(newSelectedIndex)
    }
  }
}
