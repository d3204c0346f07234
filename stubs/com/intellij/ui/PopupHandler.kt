// Stand-in for the IDE platform's PopupHandler: shows a group's actions in a popup menu on the platform's popup trigger.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object PopupHandler {
  @JvmStatic
  fun installPopupMenu(component: JComponent, group: ActionGroup, place: String): MouseListener {
    val listener = object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = showIfTrigger(e)
      override fun mouseReleased(e: MouseEvent) = showIfTrigger(e)

      private fun showIfTrigger(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val menu = JPopupMenu(place)
        // Unlike the IDE's action popup menu, these are plain items from template texts, with no
        // action update or submenus.
        for (action in group.getChildren(null)) {
          menu.add(JMenuItem(action.templatePresentation.text).apply {
            addActionListener { ActionManager.getInstance().tryToExecute(action) }
          })
        }
        menu.show(e.component, e.x, e.y)
      }
    }
    component.addMouseListener(listener)
    return listener
  }
}
