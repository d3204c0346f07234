// Stand-in for the IDE platform's EmptyIcon: an icon of a size that draws nothing.
package com.intellij.util.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class EmptyIcon(private val width: Int, private val height: Int) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = width
  override fun getIconHeight() = height

  companion object {
    @JvmField
    val ICON_0 = EmptyIcon(0, 0)
  }
}
