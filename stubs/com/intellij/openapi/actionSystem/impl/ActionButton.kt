// Stand-in for the IDE platform's ActionButton: a toolbar button component that performs its action.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import javax.swing.JButton

open class ActionButton(val action: AnAction) : JButton()
