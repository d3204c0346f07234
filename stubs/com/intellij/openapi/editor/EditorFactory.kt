// Stand-in for the IDE platform's EditorFactory: releases an editor, which detaches its component from its parent.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.ex.EditorEx

class EditorFactory private constructor() {
  fun releaseEditor(editor: Editor) {
    (editor as? EditorEx)?.component?.let { it.parent?.remove(it) }
  }

  companion object {
    private val instance = EditorFactory()

    @JvmStatic
    fun getInstance(): EditorFactory = instance
  }
}
