// Stand-in for the IDE platform's TabbedPaneWrapper: a plain JTabbedPane, only the members this project calls.
package com.intellij.ui

import javax.swing.JComponent
import javax.swing.JTabbedPane

class TabbedPaneWrapper : JTabbedPane() {
  val component: JComponent get() = this
}
