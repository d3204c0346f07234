package com.jetbrains.rd.ui.bindable.views.listControl

import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.tree.DefaultMutableTreeNode

/** What a tree node of a tree grid holds: its line, and the lifetime of the line's binding, ended when the line goes. */
class TreeGridUserObject(val line: BeTreeGridLine, val lifetime: LifetimeDefinition) {
  fun toLog(): String = line.propsToLog()
}

fun DefaultMutableTreeNode.treeGridUserObject(): TreeGridUserObject = userObject as TreeGridUserObject
