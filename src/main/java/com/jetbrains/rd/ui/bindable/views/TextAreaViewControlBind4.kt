/*
 * Each call copies the given string into a JBTextArea's tooltip text, and null turns the tooltip
 * off.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBTextArea
import kotlin.Unit

internal class TextAreaViewControlBind4(val component: JBTextArea): (String?) -> Unit {
    override fun invoke(it: String?) {
        component.toolTipText = it
    }
}
