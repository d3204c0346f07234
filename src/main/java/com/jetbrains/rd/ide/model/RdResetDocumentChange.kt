package com.jetbrains.rd.ide.model

// Replaces the whole text of a document and sets its version.
data class RdResetDocumentChange(private val id: RdDocumentId, val text: String, val version: RdDocumentVersion) : RdDocumentChangeBase(id)
