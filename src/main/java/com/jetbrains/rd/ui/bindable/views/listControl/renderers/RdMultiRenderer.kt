package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.rd.ui.bindable.views.listControl.ITreeGridRenderer
import javax.swing.JComponent
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.SwingUtilities
import java.util.WeakHashMap

/**
 * A renderer that keeps one component per model for drawing and makes a fresh one for each in-place editor,
 * so that listeners an editor gets never reach the drawn cells.
 */
abstract class RdMultiRenderer<C : JComponent, T> : ITreeGridRenderer<T> {
  private val rendererComponents = WeakHashMap<T, C>()

  abstract fun getNewInstance(isEditor: Boolean, model: T): C

  fun getElement(isEditor: Boolean, model: T): C =
    if (isEditor) getNewInstance(true, model) else rendererComponents.getOrPut(model) { getNewInstance(false, model) }

  companion object {
    /** Ends the editing in the table or tree [component] (or the one holding it), keeping the edited value. */
    fun stopEditing(component: JComponent) {
      val table = component as? JTable ?: SwingUtilities.getAncestorOfClass(JTable::class.java, component) as? JTable
      if (table != null) {
        table.cellEditor?.stopCellEditing()
        return
      }
      val tree = component as? JTree ?: SwingUtilities.getAncestorOfClass(JTree::class.java, component) as? JTree
      tree?.stopEditing()
    }
  }
}
