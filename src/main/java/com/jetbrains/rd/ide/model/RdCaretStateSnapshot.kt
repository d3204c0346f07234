/*
 * One editor's caret state, as RdPatch carries it in its caret hint.
 */
package com.jetbrains.rd.ide.model

data class RdCaretStateSnapshot(val caretState: RdCaretState, val editorId: TextControlId)
