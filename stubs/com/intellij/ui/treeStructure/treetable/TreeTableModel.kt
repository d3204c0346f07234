// Stand-in for the IDE platform's TreeTableModel: a tree model whose nodes also have column values.
package com.intellij.ui.treeStructure.treetable

import javax.swing.tree.TreeModel

interface TreeTableModel : TreeModel {
  fun getColumnCount(): Int
  fun getColumnName(column: Int): String
  fun getValueAt(node: Any, column: Int): Any?
  fun isCellEditable(node: Any, column: Int): Boolean
}
