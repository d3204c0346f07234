/*
 * Puts the completion list's selected item into the owning text box, moves the caret to the end of
 * the text and clears showNextResults.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.util.Consumer
import com.jetbrains.ide.model.uiautomation.BeCompletionItem

internal class TextBoxControlShowPopup2 internal constructor(private val owner: TextBoxControl) : Consumer<BeCompletionItem> {
    override fun consume(it: BeCompletionItem) {
        val item = owner.myJList?.selectedValue as BeCompletionItem?
        val text = item?.translatedText ?: owner.text
        owner.text = text
        owner.editor?.caretModel?.moveToOffset(owner.text.length)
        owner.showNextResults = false
    }
}
