// Stand-in for the IDE platform's EditorSettingsProvider: a hook that sets up an editor text field's editor.
package com.intellij.ui

import com.intellij.openapi.editor.ex.EditorEx

fun interface EditorSettingsProvider {
  fun customizeSettings(editor: EditorEx)
}
