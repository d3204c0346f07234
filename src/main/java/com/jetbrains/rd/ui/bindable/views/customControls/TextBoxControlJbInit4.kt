/*
 * Stores completion suggestions for a displayable text box and processes them only when nothing is
 * selected.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.jetbrains.ide.model.uiautomation.BeCompletionItem

class TextBoxControlJbInit4(private val textBox: TextBoxControlJb) : (List<BeCompletionItem>) -> Unit {
    override fun invoke(suggestions: List<BeCompletionItem>) {
        if (!textBox.isDisplayable)
            return

        textBox.mySuggestions = suggestions
        // A non-empty selection leaves the suggestions stored but unprocessed.
        if (textBox.selectionStart != textBox.selectionEnd)
            return

        textBox.processSuggestions(suggestions)
    }
}
