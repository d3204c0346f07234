// Stand-in for the IDE platform's Tree: a plain JTree with an empty text and a busy flag.
package com.intellij.ui.treeStructure

import com.intellij.util.ui.StatusText
import javax.swing.JTree
import javax.swing.tree.TreeModel

open class Tree(model: TreeModel) : JTree(model) {
  val emptyText = StatusText()

  var isPaintBusy: Boolean = false
    private set

  fun setPaintBusy(paintBusy: Boolean) {
    if (isPaintBusy == paintBusy || !shouldShowBusyIconIfNeeded()) return
    isPaintBusy = paintBusy
    repaint()
  }

  protected open fun shouldShowBusyIconIfNeeded(): Boolean = false
}
