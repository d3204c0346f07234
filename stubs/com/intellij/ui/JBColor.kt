// Stand-in for the IDE platform's JBColor: the theme's named colours, read from Swing's look and feel.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

object JBColor {
  @JvmStatic
  val PanelBackground: Color get() = UIManager.getColor("Panel.background") ?: Color.LIGHT_GRAY
}
