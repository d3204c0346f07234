/*
 * Builds one Swing view for a tree grid and keeps it in step with the model. bindLines and addLine
 * recurse through lines and their children; each node gets a lifetime nested in its parent's,
 * which removeLine ends before detaching the node. UI changes reach the model through three
 * listener classes, and a NodeReentrancyGuard drops the model's echo of a selection change. The
 * structureUpdating flag silences table selection events while rows are inserted or removed.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.ui.treeStructure.Tree
import com.intellij.ui.treeStructure.treetable.TreeTable
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bindable.ViewRegistry
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdCellEditor
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdCellRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import javax.swing.JComponent
import javax.swing.event.ListSelectionEvent
import javax.swing.event.ListSelectionListener
import javax.swing.event.TreeExpansionEvent
import javax.swing.event.TreeExpansionListener
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

/**
 * Shows a [BeTreeGrid] as a tree (a grid with no columns) or as a tree table (one column per cell of a line), bound to the
 * model for [lifetime]: lines added or removed in the model add or remove rows, selection and expansion go both ways,
 * and a click on a sortable column header sends the sort keys to the model, whose row order the table then shows.
 */
class BeTreeOrTable(private val lifetime: Lifetime, private val viewModel: BeTreeGrid, private val project: Project) {
  /**
   * Used only for trace output of selection changes.
   */
  private val logger = Logger.getInstance(BeTreeOrTable::class.java)

  /** Nodes whose selection is being passed from the view to the model, so the model's echo is not passed back. */
  val selectionUpdateFromUi = NodeReentrancyGuard()

  /**
   * The hidden root: each top-level line is its child, and it holds no line itself.
   */
  private val root = DefaultMutableTreeNode()
  private val cache = RdRendererCache(project)
  /** Set while rows come or go: the table then drops its selection, which is no choice of the user's. */
  private var structureUpdating = false

  /**
   * A cell is editable only when its control's kind is editable and the control is enabled. Every
   * cell is taken to be a BeControl.
   */
  private val treeModel = BeTreeGridTableModel(root, viewModel) { cache.isEditable(it as BeControl) && it.enabled.value }

  fun build(): JComponent = buildTreeOrTableCore()

  /**
   * With no columns the grid becomes a plain tree; otherwise it becomes a tree table whose tree
   * column shows the hierarchy.
   */
  private fun buildTreeOrTableCore(): JComponent {
    // One left alignment per column; for a plain tree the list is empty.
    val alignments = ArrayList(viewModel.columns.map { BeAlignment.Left })
    val component: JComponent
    val tree: Tree
    if (viewModel.columns.isEmpty()) {
      // The third argument is true only when no top-level line has children.
      tree = BeTree(lifetime, treeModel, viewModel.lines.none { it.children.isNotEmpty() }, viewModel)
      tree.isRootVisible = false
      // The root is hidden, so top-level rows need their own handles to open.
      tree.showsRootHandles = true
      tree.cellRenderer = RdCellRenderer(project, false, alignments)
      tree.setChildIndent(viewModel.childOffset)
      tree.addTreeSelectionListener(TreeSelectionToModel(tree))
      component = tree
    } else {
      val table = TreeTable(treeModel)
      tree = table.tree
      table.setDefaultRenderer(Any::class.java, RdCellRenderer(project, false, alignments))
      table.setDefaultEditor(Any::class.java, RdCellEditor(project))
      // Gets a per-column sortable flag and the model's view-to-model map.
      table.rowSorter = BackendRowSorter(lifetime, table.model, viewModel.columns.map { it.isSortable }.toTypedArray(),
        viewModel.viewToModelMap, BeTreeOrTableBuildTreeOrTableCoreClosure3(viewModel))
      table.selectionModel.addListSelectionListener(TableSelectionToModel(table))
      component = table
    }
    // Registered in both modes: the tree table's expansion also runs through its inner tree.
    tree.addTreeExpansionListener(ExpansionToModel())
    bindLines(lifetime, root, viewModel.lines, component, tree)
    // The hidden root must be expanded, or no top-level row would show.
    tree.expandPath(TreePath(root))
    return component
  }

  /**
   * An update is a remove followed by an add at the same index, so the node, its lifetime and its
   * subscriptions are rebuilt.
   */
  private fun bindLines(lifetime: Lifetime, parent: DefaultMutableTreeNode, lines: IViewableList<BeTreeGridLine>, component: JComponent, tree: Tree) {
    lines.advise(lifetime) { event ->
      when (event) {
        is IViewableList.Event.Add -> addLine(lifetime, parent, event.index, event.newValue, component, tree)
        is IViewableList.Event.Remove -> removeLine(parent, event.index)
        is IViewableList.Event.Update -> {
          removeLine(parent, event.index)
          addLine(lifetime, parent, event.index, event.newValue, component, tree)
        }
      }
    }
  }

  private fun addLine(parentLifetime: Lifetime, parent: DefaultMutableTreeNode, index: Int, line: BeTreeGridLine, component: JComponent, tree: Tree) {
    // Ends when removeLine drops this line or when the parent's lifetime ends; every subscription
    // of this line and its children hangs on it.
    val lineLifetime = parentLifetime.createNested()
    val node = DefaultMutableTreeNode(TreeGridUserObject(line, lineLifetime))
    // Set in try/finally so that a failing insert cannot leave table selection events switched
    // off.
    structureUpdating = true
    try {
      treeModel.insertNodeInto(node, parent, index)
    } finally {
      structureUpdating = false
    }
    // Inserting into an empty root can leave it collapsed, which would hide the new row.
    if (parent === root) tree.expandPath(TreePath(root.path))
    val path = TreePath(node.path)

    for (cell in line.cells) {
      // A cell whose kind has no renderer is not redrawn when it changes.
      ViewRegistry.getInstance(project).getRenderer(cell)?.addUpdate(cell, lineLifetime) { treeModel.nodeChanged(node) }
    }
    bindLines(lineLifetime, node, line.children, component, tree)
    // Collapsing a path that is already collapsed would open its parents, so only real changes are
    // applied.
    line.isExpanded.advise(lineLifetime) { expanded ->
      // Only a change: collapsing an already collapsed path would open its parents.
      if (expanded != tree.isExpanded(path)) { if (expanded) tree.expandPath(path) else tree.collapsePath(path) }
    }
    line.isSelected.change.advise(lineLifetime, BeTreeOrTableBindSelectionClosure2(this, node, component))
  }

  private fun removeLine(parent: DefaultMutableTreeNode, index: Int) {
    // The lifetime ends first, so no update callback of this line or its children fires for a
    // detached node.
    val node = parent.getChildAt(index) as DefaultMutableTreeNode
    node.treeGridUserObject().lifetime.terminate()
    structureUpdating = true
    try {
      treeModel.removeNodeFromParent(node)
    } finally {
      structureUpdating = false
    }
  }

  /** Shows the model's selection of [node]'s line in [component]. */
  fun selectNode(component: JComponent, node: DefaultMutableTreeNode, reason: String) {
    // The check avoids building the log string when tracing is off.
    if (logger.isTraceEnabled) logger.trace(reason + node.toLog())
    val selected = node.treeGridUserObject().line.isSelected.value
    val path = TreePath(node.path)
    when (component) {
      is TreeTable -> {
        // Gives -1 when the row is hidden under a collapsed parent; the selection then stays
        // unchanged.
        val modelRow = component.tree.getRowForPath(path)
        if (modelRow < 0) return
        // The sorter can reorder rows, so a model row must become a view row before selecting.
        val row = component.convertRowIndexToView(modelRow)
        if (selected) component.addRowSelectionInterval(row, row) else component.removeRowSelectionInterval(row, row)
      }
      is Tree -> if (selected) component.addSelectionPath(path) else component.removeSelectionPath(path)
    }
  }

  /**
   * Keyed by node: if setting the model echoes back into the view for the same node, the nested
   * call returns at once.
   */
  private fun setSelectedFromUi(node: DefaultMutableTreeNode, selected: Boolean) {
    selectionUpdateFromUi.ignoreOnReentrancy(node) {
      node.treeGridUserObject().line.isSelected.set(selected)
    }
  }

  private inner class TreeSelectionToModel(private val tree: Tree) : TreeSelectionListener {
    override fun valueChanged(e: TreeSelectionEvent) {
      if (logger.isTraceEnabled) logger.trace(e.toLog())
      // The event lists both added and removed paths; isPathSelected tells which is which.
      for (path in e.paths) {
        val node = path.lastPathComponent as DefaultMutableTreeNode
        // The root holds no line, so it is skipped.
        if (node !== root) setSelectedFromUi(node, tree.isPathSelected(path))
      }
    }
  }

  private inner class TableSelectionToModel(private val table: TreeTable) : ListSelectionListener {
    override fun valueChanged(e: ListSelectionEvent) {
      // A drag fires many adjusting events; only the final one is passed on. Events caused by row
      // insertion or removal are dropped.
      if (e.valueIsAdjusting || structureUpdating) return
      // The range can run past the last row after rows go; for example, with 5 rows an event for
      // 2..7 checks rows 2..4.
      for (row in e.firstIndex..minOf(e.lastIndex, table.rowCount - 1)) {
        // Model rows without a path are skipped.
        val path = table.tree.getPathForRow(table.convertRowIndexToModel(row)) ?: continue
        setSelectedFromUi(path.lastPathComponent as DefaultMutableTreeNode, table.isRowSelected(row))
      }
    }
  }

  private inner class ExpansionToModel : TreeExpansionListener {
    override fun treeExpanded(event: TreeExpansionEvent) = setExpanded(event.path, true)
    override fun treeCollapsed(event: TreeExpansionEvent) = setExpanded(event.path, false)
    private fun setExpanded(path: TreePath, expanded: Boolean) {
      val node = path.lastPathComponent as DefaultMutableTreeNode
      // The model's expansion handler compares with the tree's state, so setting the model here
      // does not loop back.
      if (node !== root) node.treeGridUserObject().line.isExpanded.set(expanded)
    }
  }
}
