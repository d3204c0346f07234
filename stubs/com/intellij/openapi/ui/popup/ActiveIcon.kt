// Stand-in for the IDE platform's ActiveIcon: the icon of a popup's title, drawn as the icon it wraps.
package com.intellij.openapi.ui.popup

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class ActiveIcon(private val icon: Icon) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) = icon.paintIcon(c, g, x, y)
  override fun getIconWidth() = icon.iconWidth
  override fun getIconHeight() = icon.iconHeight
}
