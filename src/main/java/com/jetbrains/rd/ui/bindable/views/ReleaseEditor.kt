/*
 * Callback object that, when invoked, returns its captured editor to the global editor factory for
 * release.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.ex.EditorEx

private class ReleaseEditor(private val editor: EditorEx) : () -> Unit {
    override fun invoke() {
        EditorFactory.getInstance().releaseEditor(editor)
    }
}
