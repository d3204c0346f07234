/*
 * Listener that fires the selected line's signal with Unit; it does nothing if the selection is
 * empty, isn't a BeTreeGridLine, or has no signal.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBList
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import java.awt.event.ActionEvent
import java.awt.event.ActionListener

internal class ListContentClickListener(private val jbList: JBList<*>) : ActionListener {
  override fun actionPerformed(e: ActionEvent?) {
    val line = jbList.selectedValue as? BeTreeGridLine ?: return
    val popupSignal = line.signal ?: return
    popupSignal.fire(Unit)
  }
}
