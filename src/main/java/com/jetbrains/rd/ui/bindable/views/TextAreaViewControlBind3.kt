/*
 * Shows or hides a JBTextArea by invoking an instance as a function with a ControlVisibility
 * value.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBTextArea
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import kotlin.Unit

internal class TextAreaViewControlBind3(val component: JBTextArea): (ControlVisibility) -> Unit {
    override fun invoke(it: ControlVisibility) {
        // Any value other than Visible hides the area.
        component.isVisible = (it == ControlVisibility.Visible)
    }
}
