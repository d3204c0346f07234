package com.jetbrains.rd.ide.model

// An editor of a document.
data class TextControlId(val documentId: RdDocumentId, val editorName: String)
