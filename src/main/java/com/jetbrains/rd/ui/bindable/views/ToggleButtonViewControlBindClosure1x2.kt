/*
 * Function object that sets the captured toggle button's icon to each value it receives, null
 * included.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.ui.bindable.views.customControls.IconToggleButton
import javax.swing.Icon

internal class ToggleButtonViewControlBindClosure1x2(private val button: IconToggleButton) : (Icon?) -> Unit {
    override fun invoke(icon: Icon?) {
        button.icon = icon
    }
}
