// Stand-in for the IDE platform's UIUtil: only the Swing helpers this project calls.
package com.intellij.util.ui

import javax.swing.JCheckBox
import javax.swing.JDialog
import javax.swing.JRootPane

object UIUtil {
  @JvmStatic
  fun isDialogRootPane(rootPane: JRootPane): Boolean = rootPane.parent is JDialog

  /** How far a check box's text starts from its left edge: the width of its box and the gap after it. */
  @JvmStatic
  fun getCheckBoxTextHorizontalOffset(checkBox: JCheckBox): Int {
    val icon = javax.swing.UIManager.getIcon("CheckBox.icon")
    return checkBox.insets.left + (icon?.iconWidth ?: 0) + checkBox.iconTextGap
  }
}
