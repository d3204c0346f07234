package com.jetbrains.rd.ui.bindable.views.customControls

import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.ide.model.uiautomation.ValidationTrigger

internal class TextBoxControlJbInit(
    private val jb: TextBoxControlJb,
    private val model: BeTextBox,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Skip updates triggered while the control itself is writing to the model
        if (jb.localCookie) return
        jb.localCookie = true

        if (model.settings.updateSourceTrigger == UpdateSourceTrigger.TextChanged) {
            // Push the UI text to the model and revalidate right after setting it
            if (model.text.value != jb.text) {
                model.text.set(jb.text)
                model.revalidate.fire(ValidationTrigger.ValueChanged)
            }
        }

        model.settings.caret.value = jb.caretPosition

        jb.localCookie = false
    }
}
