// Stand-in for the IDE platform's JBList: a Swing list.
package com.intellij.ui.components

import javax.swing.DefaultListModel
import javax.swing.JList

open class JBList<T> : JList<T>() {
  companion object {
    @JvmStatic
    fun <T> createDefaultListModel(vararg items: T): DefaultListModel<T> = DefaultListModel<T>().apply { items.forEach { addElement(it) } }
  }
}
