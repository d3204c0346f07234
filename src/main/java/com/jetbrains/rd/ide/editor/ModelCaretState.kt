package com.jetbrains.rd.ide.editor

import com.intellij.openapi.editor.CaretModel
import com.jetbrains.rd.ide.model.RdCaretState

// The caret of an editor as the protocol model carries it.
fun CaretModel.createModelCaretState(): RdCaretState = RdCaretState(offset)
