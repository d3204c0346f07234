/*
 * Pushes an index from the caller onto the Swing pane's selection, as a function object, inside
 * noReenter on processingContents.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.TabbedPaneWrapper
import com.jetbrains.rd.platform.util.noReenter

class TabbedViewControlBind3(private val processingContents: Any, private  val tabbedControl: TabbedPaneWrapper) : (Int) -> Unit {
  override fun invoke(index: Int) {
    processingContents.noReenter {
      // An index at or past tabCount is ignored, e.g. 3 with three tabs.
      if (index < tabbedControl.tabCount) {
        tabbedControl.selectedIndex = index
      }
    }
  }
}
