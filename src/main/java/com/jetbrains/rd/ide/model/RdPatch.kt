package com.jetbrains.rd.ide.model

// Steps to apply together, with the versions each document, editor and the clipboard must have before and will have after.
data class RdPatch(
    val changes: List<RdPatchStep>,
    val features: List<RdPatchStep>?,
    val initialCaretStateHint: RdCaretStateSnapshot?,
    val disableCaretShiftOnWhitespace: Boolean,
    val expectedDocumentIds: List<RdDocumentId>,
    val updatedDocumentIds: List<RdDocumentId>,
    val expectedDocumentVersions: List<RdDocumentVersion>,
    val updatedDocumentVersions: List<RdDocumentVersion>,
    val expectedEditorIds: List<TextControlId>,
    val updatedEditorIds: List<TextControlId>,
    val expectedEditorVersions: List<RdEditorVersion>,
    val updatedEditorVersions: List<RdEditorVersion>,
    val expectedClipboardVersion: Int?,
    val updatedClipboardVersion: Int?
)
