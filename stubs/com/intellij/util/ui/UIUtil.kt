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

  @JvmStatic
  fun <T : java.awt.Component> findComponentOfType(parent: javax.swing.JComponent?, cls: Class<T>): T? = findComponentsOfType(parent, cls).firstOrNull()

  /** The components of [cls] under [parent], [parent] included, depth first. */
  @JvmStatic
  fun <T : java.awt.Component> findComponentsOfType(parent: javax.swing.JComponent?, cls: Class<T>): List<T> {
    parent ?: return emptyList()
    val found = mutableListOf<T>()
    if (cls.isInstance(parent)) found.add(cls.cast(parent))
    parent.components.filterIsInstance<javax.swing.JComponent>().forEach { found.addAll(findComponentsOfType(it, cls)) }
    return found
  }
}
