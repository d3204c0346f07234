/*
 * Pushes each received checked value into the button's isChecked property, so the button follows
 * the source state.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.ui.bindable.views.customControls.IconToggleButton

internal class ToggleButtonViewControlBindClosure1x4(private val button: IconToggleButton) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        button.isChecked.value = checked
    }
}
