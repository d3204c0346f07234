/*
 * Turns a cell value into a Swing component for JList, JTree and JTable through one shared render
 * path. The value is first resolved to a control model. A component is then taken from this
 * renderer's cache after its counters are reset. The background is overridden when backgrounds are
 * not visible, and a JLabel result is aligned by its column. Lists and trees always use column 0,
 * while tables pass the model column index.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.treeGridUserObject
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingConstants
import javax.swing.table.TableCellRenderer
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeCellRenderer

/**
 * Draws a control model in a list, tree or table cell with the renderer of its kind; a tree node shows its line's first cell.
 * [alignments] gives each column's alignment.
 */
class RdCellRenderer(project: Project, private val isBackgroundVisible: Boolean, private val alignments: List<BeAlignment>) :
  ListCellRenderer<Any>, TreeCellRenderer, TableCellRenderer {
  /**
   * Reset before each cell, so the same renderers are reused from cell to cell.
   */
  private val cache = RdRendererCache(project)
  /**
   * One shared blank label for values that resolve to no control; it is returned without any
   * restyling.
   */
  private val empty = JLabel()

  private fun render(owner: JComponent, value: Any?, column: Int, isSelected: Boolean, hasFocus: Boolean): Component {
    // The tree root, a line with no cells and any other value all resolve to null and fall back to
    // the blank label.
    val control = when (value) {
      is BeControl -> value
      is DefaultMutableTreeNode -> if (value.isRoot) null else value.treeGridUserObject().line.cells.firstOrNull()
      else -> null
    } ?: return empty
    // Each cell starts its per-kind counts at zero, so the first control of a kind gets the first
    // renderer of that kind.
    cache.resetCounter()
    val component = cache.getComponent(control, owner, RdCellSettings(isSelected, hasFocus, false))
    if (!isBackgroundVisible) {
      // Paints the grid colour over the renderer's own; for example, selected with focus gives
      // Table.selectionBackground.
      component.background = BeGridUI.getBackground(isSelected, hasFocus)
    }
    if (component is JLabel) {
      // A column past the end of the list defaults to Left; for example, column 3 with two
      // alignments gives LEADING. Stretch draws like Left, and any other alignment centres the
      // text.
      component.horizontalAlignment = when (alignments.getOrElse(column) { BeAlignment.Left }) {
        BeAlignment.Left, BeAlignment.Stretch -> SwingConstants.LEADING
        BeAlignment.Right -> SwingConstants.TRAILING
        else -> SwingConstants.CENTER
      }
    }
    return component
  }

  /**
   * A list has a single column, so it uses the first alignment.
   */
  override fun getListCellRendererComponent(list: JList<out Any>, value: Any?, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component =
    render(list, value, 0, isSelected, cellHasFocus)

  override fun getTreeCellRendererComponent(tree: JTree, value: Any?, selected: Boolean, expanded: Boolean, leaf: Boolean, row: Int, hasFocus: Boolean): Component =
    render(tree, value, 0, selected, hasFocus)

  /**
   * convertColumnIndexToModel maps the view column to the model column, so alignments follow their
   * columns after the user moves them.
   */
  override fun getTableCellRendererComponent(table: JTable, value: Any?, isSelected: Boolean, hasFocus: Boolean, row: Int, column: Int): Component =
    render(table, value, table.convertColumnIndexToModel(column), isSelected, hasFocus)
}
