// Stand-in for the IDE platform's JBUI: unscaled borders and theme colours taken from the Swing look and feel.
package com.intellij.util.ui

import java.awt.Color
import javax.swing.UIManager
import javax.swing.border.Border

object JBUI {
  object Borders {
    @JvmStatic
    fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = JBEmptyBorder(top, left, bottom, right)
  }

  object CurrentTheme {
    object Label {
      @JvmStatic
      fun disabledForeground(selected: Boolean): Color =
        if (selected) UIManager.getColor("Table.selectionForeground") ?: Color.WHITE
        else UIManager.getColor("Label.disabledForeground") ?: Color.GRAY
    }
  }
}
