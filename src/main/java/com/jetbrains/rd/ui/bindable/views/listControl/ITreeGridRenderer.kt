package com.jetbrains.rd.ui.bindable.views.listControl

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Draws (and, as an editor, edits) one kind of control model inside a tree-grid cell. */
interface ITreeGridRenderer<T> {
  /** Starts a new cell: nested renderers hand out their components from the first one again. */
  fun resetCounter() {}

  /** Calls [update] whenever a change of [element] must redraw its cell. */
  fun addUpdate(element: T, lifetime: Lifetime, update: () -> Unit) {}

  /** Returns the component showing [value]; [component] is the tree or table that holds the cell. */
  fun reset(component: JComponent?, value: T, settings: RdCellSettings): JComponent

  fun containsEditor(model: T): Boolean

  fun isEditable(): Boolean
}
