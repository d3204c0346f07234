/*
 * Provides an in-place editor for table cells that hold control models. A mouse click starts
 * editing only when the renderer component, laid out at the cell's size, has a component under the
 * click whose path up to the renderer root passes RdCellEditorCheckIsEditableClosure. Any other
 * kind of start is always allowed. When editing starts, the editor keeps the control as its value
 * and resets its own renderer cache. It then takes a component from that cache with editor
 * settings and binds Enter and Tab on it to actions built from the table.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.ui.bindable.views.listControl.utils.getDeepestRendererComponentByEvent
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import java.awt.Component
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.util.EventObject
import javax.swing.AbstractCellEditor
import javax.swing.JComponent
import javax.swing.JTable
import javax.swing.KeyStroke
import javax.swing.table.TableCellEditor

/**
 * Edits a table cell in place with the editor component of the cell control's renderer; the renderer's listeners pass
 * each edit to the control model, and Enter or Tab ends the editing.
 */
class RdCellEditor(project: Project) : AbstractCellEditor(), TableCellEditor {
  /**
   * Owned by this editor alone, so its counters and renderers are separate from those in
   * RdCellRenderer's cache.
   */
  private val cache = RdRendererCache(project)
  /**
   * The control of the current edit, set by getTableCellEditorComponent; it stays null until the
   * first edit starts.
   */
  private var value: BeControl? = null

  override fun getCellEditorValue(): Any? = value

  /**
   * Key events and a null event (editing started from code) always allow editing; only clicks go
   * through the hit test.
   */
  override fun isCellEditable(e: EventObject?): Boolean = e !is MouseEvent || checkIsEditable(e)

  /** A click starts editing only where the drawn cell has an editable component under the mouse. */
  private fun checkIsEditable(e: MouseEvent): Boolean {
    // A click whose source is not a JTable cannot be located in a cell.
    val table = e.source as? JTable ?: return false
    val row = table.rowAtPoint(e.point)
    val column = table.columnAtPoint(e.point)
    // rowAtPoint and columnAtPoint return -1 for a point outside every cell, for example below the
    // last row.
    if (row < 0 || column < 0) return false
    // Renders the cell again the way it is drawn, so the hit test runs on the same component tree
    // the user sees.
    val rendererComponent = table.prepareRenderer(table.getCellRenderer(row, column), row, column) as? JComponent ?: return false
    val deepest = getDeepestRendererComponentByEvent(table, rendererComponent, table.getCellRect(row, column, false), e) ?: return false
    // The path runs from the hit component up to the renderer root; editing starts if the check
    // gives a non-null result for at least one of them.
    return pathToRoot(deepest, rendererComponent).mapNotNull(RdCellEditorCheckIsEditableClosure).any()
  }

  override fun getTableCellEditorComponent(table: JTable?, value: Any?, isSelected: Boolean, row: Int, column: Int): Component {
    // The cell value must be a BeControl; any other value fails this cast.
    val control = value as BeControl
    this.value = control
    // Restarts the per-kind counts, so the control gets the first renderer of its kind.
    cache.resetCounter()
    // The third setting is true here, while RdCellRenderer passes false.
    return cache.getComponent(control, table, RdCellSettings(isSelected, true, true)).apply {
      registerKeyboardAction(RdCellEditorGetTableCellEditorComponentInlinedApplyLambda1(table),
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
      registerKeyboardAction(RdCellEditorGetTableCellEditorComponentInlinedApplyLambda2(table),
        KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
    }
  }
}
