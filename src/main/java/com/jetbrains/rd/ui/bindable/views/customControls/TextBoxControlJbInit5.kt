package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.util.DocumentUtil

class TextBoxControlJbInit5(private val textBox: TextBoxControlJb) : (String) -> Unit{
    override fun invoke(text: String) {
        if (textBox.localCookie)
            return

        if (textBox.text == text)
            return

        // Set the flag so the text change made here is not handled as a local edit
        textBox.localCookie = true
        DocumentUtil.writeInRunUndoTransparentAction { textBox.text = text }
        textBox.localCookie = false
    }
}
