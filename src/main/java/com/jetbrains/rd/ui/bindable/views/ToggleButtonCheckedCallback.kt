/*
 * Adapts a Boolean handler into a function object that forwards each value unchanged.
 */
package com.jetbrains.rd.ui.bindable.views

internal class ToggleButtonCheckedCallback(private val change: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        change(checked)
    }
}
