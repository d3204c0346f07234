package com.jetbrains.rd.ide.model

// A replacement of oldText at offset by newText.
data class RdDocumentChange(
    private val id: RdDocumentId,
    val offset: Int,
    val oldText: String,
    val newText: String,
    val modificationKind: RdTextModificationKind,
    val moveOffset: Int
) : RdDocumentChangeBase(id)
