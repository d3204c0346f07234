/*
 * Passes each received boolean straight to the text field's enabled state.
 */
package com.jetbrains.rd.ui.bindable.views

internal class EnabledBinding(private val textField: BoundTextField) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        textField.setEnabled(it)
    }
}
