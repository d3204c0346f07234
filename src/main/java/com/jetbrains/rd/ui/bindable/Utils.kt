/*
 * Finds the first keyboard-focusable control in a Swing component tree by searching depth-first in
 * child order, and returns null when no control qualifies.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.ui.EditorTextField
import com.intellij.ui.table.JBTable
import com.intellij.ui.treeStructure.Tree
import com.intellij.ui.treeStructure.treetable.TreeTable
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JRadioButton
import javax.swing.JTextField

public fun JComponent?.findFirstFocusableControl() : JComponent? {
    if (this == null) return null
    // A component that is disabled or not focusable ends the search here, so none of its children
    // are examined.
    if (!this.isEnabled) return null
    if (!this.isFocusable) return null
    when (this) {
        is JTextField -> { return this }
        is EditorTextField -> { return this.focusTarget }
        is JCheckBox, is JRadioButton, is JComboBox<*> -> {
            return this
        }
        is TreeTable, is JBTable, is Tree -> { return this }
        is JList<*> -> { return this }
        else -> {
            // Any other component is treated as a container, and the first non-null result from
            // its children is returned.
            for (c in this.components) {
                when (c) {
                    is JComponent -> {
                        val focusableControl = c.findFirstFocusableControl()
                        if (null != focusableControl) return focusableControl
                    }
                }
            }
        }
    }
    return null
}
