package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.ui.treeStructure.treetable.TreeTableModel
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

/** The nodes of a tree grid's lines; a node's value in a column is the line's cell there. */
class BeTreeGridTableModel(root: DefaultMutableTreeNode, private val viewModel: BeTreeGrid, private val isEditable: (Any) -> Boolean) :
  DefaultTreeModel(root), TreeTableModel {
  override fun getColumnCount(): Int = viewModel.columns.size

  override fun getColumnName(column: Int): String = viewModel.columns[column].header

  override fun getValueAt(node: Any, column: Int): Any? =
    (node as DefaultMutableTreeNode).treeGridUserObject().line.cells.getOrNull(column)

  override fun isCellEditable(node: Any, column: Int): Boolean = getValueAt(node, column)?.let(isEditable) ?: false
}
