/*
 * Applies an enabled flag to the text box, then fires a value-changed revalidation on the model.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationTrigger

class TextBoxControlJbInit6(private val textBox: TextBoxControlJb, private val model: BeTextBox) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        textBox.isEnabled = enabled

        // Fired on every call, even when the flag is unchanged.
        model.revalidate.fire(ValidationTrigger.ValueChanged)
    }
}
