/*
 * Function object that copies each tooltip value, null included, onto the captured toggle button
 * and ignores the lifetime argument.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.ui.bindable.views.customControls.IconToggleButton
import com.jetbrains.rd.util.lifetime.Lifetime

internal class ToggleButtonViewControlBindClosure1x1(private val button: IconToggleButton) : (Lifetime, String?) -> Unit {
    override fun invoke(lifetime: Lifetime, tooltip: String?) {
        button.toolTipText = tooltip
    }
}
