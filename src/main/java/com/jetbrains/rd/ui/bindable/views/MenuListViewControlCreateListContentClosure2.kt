/*
 * Swing selection listener that keeps the previously marked line in a shared AtomicReference, so
 * each settled selection clears that line's flag before marking the new one.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBList
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import java.util.concurrent.atomic.AtomicReference
import javax.swing.event.ListSelectionEvent
import javax.swing.event.ListSelectionListener

internal class MenuListViewControlCreateListContentClosure2(
  private val jbList: JBList<*>,
  private val previousSelectedLine: AtomicReference<BeTreeGridLine?>
) : ListSelectionListener {
  // Moves the selection mark from the previously selected line to the newly selected one.
  override fun valueChanged(e: ListSelectionEvent) {
    // Skips interim events while the selection is still changing.
    if (e.valueIsAdjusting) return
    // An empty or non-BeTreeGridLine selection leaves every mark unchanged.
    val selectedLine = jbList.selectedValue as? BeTreeGridLine ?: return
    previousSelectedLine.get()?.isSelected?.set(false)
    selectedLine.isSelected.set(true)
    previousSelectedLine.set(selectedLine)
  }

}
