/*
 * Checks that PatchBuilder gives null with no steps, and one patch once steps follow the initial
 * hint. The patch keeps the document, editor and clipboard steps in order in its changes and puts
 * feature steps apart. It takes the caret hint from the editor's caret and user data. It records
 * each document, editor and clipboard version as expected before and updated after.
 */
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdCaretState
import com.jetbrains.rd.ide.model.RdCaretStateSnapshot
import com.jetbrains.rd.ide.model.RdClipboardChange
import com.jetbrains.rd.ide.model.RdDocumentChange
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentVersion
import com.jetbrains.rd.ide.model.RdEditorVersion
import com.jetbrains.rd.ide.model.RdFeatureStep
import com.jetbrains.rd.ide.model.RdTextModificationKind
import com.jetbrains.rd.ide.model.RdTransparentEditorChange
import com.jetbrains.rd.ide.model.TextControlId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PatchBuilderTest {
    @Test
    fun `steps are gathered into one patch with versions and caret hint`() {
        val documentId = RdDocumentId("a.txt")
        val editorId = TextControlId(documentId, "main")
        // The caret at offset 3 and the flag set here become the patch's caret hint and its
        // disableCaretShiftOnWhitespace.
        val editor = EditorImpl().apply {
            caretModel.moveToOffset(3)
            putUserData(EditorImpl.DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION, true)
        }
        val builder = PatchBuilder()
        assertNull(builder.build())

        builder.pushInitialSelectionHintAndEditorVersion(editorId, editor, RdEditorVersion(1), RdDocumentVersion(5))
        val typing = RdDocumentChange(documentId, 3, "", "x", RdTextModificationKind.Normal, 0)
        val caretMove = RdTransparentEditorChange(editorId)
        val feature = RdFeatureStep(editorId)
        val clipboard = RdClipboardChange("x")
        builder.pushDocumentStep(typing, RdDocumentVersion(5), RdDocumentVersion(6))
            .pushEditorStep(caretMove, RdEditorVersion(1), RdEditorVersion(2), RdDocumentVersion(6))
            .pushEditorStep(feature, RdEditorVersion(2), RdEditorVersion(2), RdDocumentVersion(6))
            .pushClipboardChange(clipboard, 0, 1)
        val patch = builder.build()!!

        assertEquals(listOf(typing, caretMove, clipboard), patch.changes)
        assertEquals(listOf(feature), patch.features)
        assertEquals(RdCaretStateSnapshot(RdCaretState(3), editorId), patch.initialCaretStateHint)
        assertTrue(patch.disableCaretShiftOnWhitespace)
        assertEquals(listOf(documentId), patch.expectedDocumentIds)
        // The document version goes from 5 before the typing to 6 after it.
        assertEquals(listOf(RdDocumentVersion(5)) to listOf(RdDocumentVersion(6)), patch.expectedDocumentVersions to patch.updatedDocumentVersions)
        assertEquals(listOf(editorId), patch.updatedEditorIds)
        assertEquals(listOf(RdEditorVersion(1)) to listOf(RdEditorVersion(2)), patch.expectedEditorVersions to patch.updatedEditorVersions)
        assertEquals(0 to 1, patch.expectedClipboardVersion to patch.updatedClipboardVersion)
    }
}
