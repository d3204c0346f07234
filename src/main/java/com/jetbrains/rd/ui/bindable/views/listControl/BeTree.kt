/*
 * A Swing tree bound to a BeTreeGrid view model. Construction sets the border, and in list mode
 * removes the UI's Enter key bindings. It then ties the busy indicator and the empty text to the
 * model for the given lifetime. Data requests answer NO_NEW_ACTION with true and pass every other
 * key to treeGetData along with the model's control id. Tooltips come from the renderer component
 * under the mouse, falling back to the tree's own tooltip text.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.treeStructure.Tree
import com.intellij.util.ui.JBEmptyBorder
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.ui.bindable.views.listControl.utils.getDeepestRendererComponentByEvent
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.util.idea.ui.bindToBeEmptyText

import java.awt.event.KeyEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.KeyStroke
import javax.swing.SwingUtilities
import javax.swing.tree.DefaultTreeModel

@Suppress("UnstableApiUsage")
class BeTree(lifetime: Lifetime, treeModel: DefaultTreeModel, val showAsList: Boolean, private val viewModel: BeTreeGrid) : Tree(treeModel), DataProvider {
  private val logger = Logger.getInstance(BeTree::class.java)

  init {
    if (showAsList) {
      border = JBEmptyBorder(0)

      // Drop the tree's own Enter binding when shown as a list
      val enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)
      // The Enter stroke is removed from both UI input maps, and the ?. skips a map that is null.
      SwingUtilities.getUIInputMap(this, JComponent.WHEN_IN_FOCUSED_WINDOW)?.remove(enterKey)
      SwingUtilities.getUIInputMap(this, JComponent.WHEN_FOCUSED)?.remove(enterKey)
    } else {
      border = JBEmptyBorder(0, 4, 0, 0)
    }

    bindProgress(lifetime, viewModel.progress) { setPaintBusy(it) }
    emptyText.bindToBeEmptyText(lifetime, viewModel.emptyText)
  }

  override fun getData(dataId: String): Any? {
    if (LangDataKeys.NO_NEW_ACTION.`is`(dataId)) return true

    return treeGetData(this, viewModel.controlId.value, dataId, logger)
  }

  override fun shouldShowBusyIconIfNeeded(): Boolean = true

  private fun getRendererComponentToolTip(event: MouseEvent): String? {
    val point = event.point
    // Any null lookup, or a row index of -1, means the point is not over a row, so there is no
    // renderer tooltip.
    val rowPath = getPathForLocation(point.x, point.y) ?: return null
    val rowRect = getPathBounds(rowPath) ?: return null
    val rowIndex = getRowForPath(rowPath)
    if (rowIndex == -1) return null

    val cellRenderer = cellRenderer ?: return null

    // The renderer is rebuilt with the row's current selection, expansion and leaf state, with
    // hasFocus passed as true.
    val rendererComponent = cellRenderer.getTreeCellRendererComponent(
      this,
      rowPath.lastPathComponent,
      isRowSelected(rowIndex),
      super.isExpanded(rowIndex),
      model.isLeaf(rowPath.lastPathComponent),
      rowIndex,
      true
    ) as? JComponent ?: return null

    val deepestRenderComponent = getDeepestRendererComponentByEvent(this, rendererComponent, rowRect, event) ?: return null

    // Walks up from the deepest component towards the tree and keeps the first non-null text.
    return pathToRoot(deepestRenderComponent, this)
      .mapNotNull(BeTreeGetRendererComponentToolTipClosure)
      .firstOrNull()
  }

  override fun getToolTipText(event: MouseEvent?): String? {
    // With a null event no point is known, so only the tree's own tooltip text can be returned.
    if (event == null) return toolTipText

    return getRendererComponentToolTip(event) ?: toolTipText
  }
}
