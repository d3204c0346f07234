// Stand-in for the IDE platform's TreeTable: a JTable whose rows are the visible rows of a JTree; column 0 is indented by depth and a click left of it toggles the node.
package com.intellij.ui.treeStructure.treetable

import com.intellij.ui.treeStructure.Tree
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.MouseEvent
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.border.EmptyBorder
import javax.swing.event.TreeExpansionEvent
import javax.swing.event.TreeExpansionListener
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.table.AbstractTableModel
import javax.swing.table.TableCellRenderer

open class TreeTable(private val treeTableModel: TreeTableModel) : JTable() {
  private val adapter = Adapter()

  init {
    // Registered before the tree's own listener, so it is told of a change after the tree has laid it out.
    treeTableModel.addTreeModelListener(adapter)
  }

  val tree: Tree = Tree(treeTableModel).apply {
    isRootVisible = false
    showsRootHandles = true
    addTreeExpansionListener(adapter)
  }

  init {
    model = adapter
  }

  /** Width of one level of indent in column 0. */
  val indent: Int get() = 16

  /** Holds column 0's rendered cell right of its row's indent. */
  private val indented = JPanel(BorderLayout())

  override fun prepareRenderer(renderer: TableCellRenderer, row: Int, column: Int): Component {
    val cell = super.prepareRenderer(renderer, row, column)
    if (column != 0) return cell
    indented.removeAll()
    indented.border = EmptyBorder(0, (tree.getPathForRow(convertRowIndexToModel(row)).pathCount - 1) * indent, 0, 0)
    indented.background = cell.background
    indented.add(cell)
    return indented
  }

  override fun processMouseEvent(e: MouseEvent) {
    if (e.id == MouseEvent.MOUSE_PRESSED && columnAtPoint(e.point) == 0) {
      val row = rowAtPoint(e.point)
      if (row >= 0) {
        val path = tree.getPathForRow(convertRowIndexToModel(row))
        val cell = getCellRect(row, 0, false)
        if (path != null && e.x < cell.x + (path.pathCount - 1) * indent && !treeTableModel.isLeaf(path.lastPathComponent)) {
          if (tree.isExpanded(path)) tree.collapsePath(path) else tree.expandPath(path)
          return
        }
      }
    }
    super.processMouseEvent(e)
  }

  private inner class Adapter : AbstractTableModel(), TreeModelListener, TreeExpansionListener {
    override fun getRowCount(): Int = tree.rowCount
    override fun getColumnCount(): Int = treeTableModel.getColumnCount()
    override fun getColumnName(column: Int): String = treeTableModel.getColumnName(column)
    private fun node(row: Int): Any = tree.getPathForRow(row).lastPathComponent
    override fun getValueAt(rowIndex: Int, columnIndex: Int): Any? = treeTableModel.getValueAt(node(rowIndex), columnIndex)
    override fun isCellEditable(rowIndex: Int, columnIndex: Int): Boolean = treeTableModel.isCellEditable(node(rowIndex), columnIndex)

    override fun treeNodesChanged(e: TreeModelEvent) = fireTableRowsUpdated(0, rowCount - 1)
    override fun treeNodesInserted(e: TreeModelEvent) = fireTableDataChanged()
    override fun treeNodesRemoved(e: TreeModelEvent) = fireTableDataChanged()
    override fun treeStructureChanged(e: TreeModelEvent) = fireTableDataChanged()
    override fun treeExpanded(event: TreeExpansionEvent) = fireTableDataChanged()
    override fun treeCollapsed(event: TreeExpansionEvent) = fireTableDataChanged()
  }
}
