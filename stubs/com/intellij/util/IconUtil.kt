// Stand-in for the IDE platform's IconUtil: the table-action icons, drawn here as small letters.
package com.intellij.util

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object IconUtil {
  @JvmStatic fun getAddIcon(): Icon = letterIcon("+")
  @JvmStatic fun getRemoveIcon(): Icon = letterIcon("−")
  @JvmStatic fun getEditIcon(): Icon = letterIcon("✎")
  @JvmStatic fun getMoveUpIcon(): Icon = letterIcon("↑")
  @JvmStatic fun getMoveDownIcon(): Icon = letterIcon("↓")

  /** A 16x16 icon showing [letter]. */
  fun letterIcon(letter: String): Icon = object : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = g.drawString(letter, x + 4, y + 12)
    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }
}
