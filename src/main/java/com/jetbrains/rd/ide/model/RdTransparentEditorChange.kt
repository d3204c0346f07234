package com.jetbrains.rd.ide.model

// An editor change that moves the editor's version on (a caret move, a selection).
class RdTransparentEditorChange(editorId: TextControlId) : RdEditorChange(editorId)
