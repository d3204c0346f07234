/*
 * Unhooks the text field's caret and selection listeners from the given editor when invoked.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.ex.EditorEx

internal class EditorListenersRemoval(private val editor: EditorEx, private val textField: BoundTextField) : Function0<Unit> {
    override fun invoke() {
        editor.caretModel.removeCaretListener(textField.caretListener)
        editor.selectionModel.removeSelectionListener(textField.selectionListener)
    }
}
