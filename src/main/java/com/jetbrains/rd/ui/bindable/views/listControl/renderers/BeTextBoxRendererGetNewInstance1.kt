/*
 * Single shared settings customizer that installs a new TextEditorBorder on each editor it is
 * applied to.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.ui.EditorSettingsProvider

internal object BeTextBoxRendererGetNewInstance1 : EditorSettingsProvider {
    public override fun customizeSettings(editor: EditorEx) {
        editor.setBorder(TextEditorBorder())
    }
}
