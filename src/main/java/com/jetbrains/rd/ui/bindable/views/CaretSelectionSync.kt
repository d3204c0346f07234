/*
 * Turns a new caret position into an editor selection between it and the view model's caret, using
 * the passed-in flag to ignore calls made while one is in progress.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeTextControl
import kotlin.jvm.internal.Ref

internal class CaretSelectionSync(private val localCookie: Ref.BooleanRef, private val textField: BoundTextField, private val viewModel: BeTextControl) : Function1<Int, Unit> {
    override fun invoke(newCaretPos: Int) {
        // Skip updates triggered while this handler is already changing the selection
        if (localCookie.element) {
            return
        }

        localCookie.element = true

        // Position zero clears the selection; the flag is reset before returning.
        if (newCaretPos == 0) {
            textField.removeSelection()
            localCookie.element = false
            return
        }

        // Model caret 7 and new position 3 select 3 to 7.
        val selectionStart = minOf(viewModel.settings.caret.value, newCaretPos)
        val selectionEnd = maxOf(viewModel.settings.caret.value, newCaretPos)

        textField.editor?.selectionModel?.setSelection(selectionStart, selectionEnd)
        localCookie.element = false
    }
}
