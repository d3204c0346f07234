/*
 * Swing action that hands the list's selected line to owner.showChildPopup, along with the
 * lifetime, alarm and list it was built with.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBList
import com.intellij.util.Alarm
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

class ListContentAction(private val owner: MenuListViewControl,
                        private val jbList: JBList<Any>,
                        private val lifetime: Lifetime,
                        private val mergingQueue: Alarm) : AbstractAction() {

  override fun actionPerformed(e: ActionEvent) {
    // An empty selection passes null on; a non-null value of another type makes the cast throw.
    owner.showChildPopup(jbList.selectedValue as BeTreeGridLine?, lifetime, mergingQueue, jbList)
  }
}
