/*
 * Feeds changes to a ProtocolDocumentSynchronizer. It checks that each change edits the document,
 * raises the version by one and is logged under that version. It also checks that a reset change
 * replaces the text and jumps the version.
 */
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.impl.DocumentImpl
import com.jetbrains.rd.ide.model.RdDocumentChange
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentModel
import com.jetbrains.rd.ide.model.RdDocumentVersion
import com.jetbrains.rd.ide.model.RdResetDocumentChange
import com.jetbrains.rd.ide.model.RdTextModificationKind
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DocumentChangeTaskTest {
    @Test
    fun `changes from the protocol edit the document and are logged under their versions`() {
        val id = RdDocumentId("a.txt")
        val document = DocumentImpl("hello world")
        val synchronizer = ProtocolDocumentSynchronizer(RdDocumentModel(), id, document)
        val changes = listOf(
            RdDocumentChange(id, 6, "", "big ", RdTextModificationKind.LeftSide, 0),
            RdDocumentChange(id, 15, "", "!", RdTextModificationKind.RightSide, 0),
            RdDocumentChange(id, 0, "hello ", "", RdTextModificationKind.Normal, 0),
            RdDocumentChange(id, 4, "world", "earth", RdTextModificationKind.Normal, 0))
        changes.forEach(synchronizer::receiveChange)

        // The text goes "hello world", then "hello big world", "hello big world!", "big world!"
        // and "big earth!"; each offset (6, 15, 0, 4) points into the text left by the previous
        // change.
        assertEquals("big earth!", document.text)
        assertEquals(RdDocumentVersion(4), synchronizer.versionHolder.version)
        assertEquals((1..4).map(::RdDocumentVersion).zip(changes), synchronizer.documentLog.map { it.key to it.value })

        val reset = RdResetDocumentChange(id, "new text", RdDocumentVersion(10))
        synchronizer.receiveChange(reset)
        assertEquals("new text", document.text)
        // The reset sets the version to 10 with 9 as the previous version, yet it is logged under
        // 5, the next slot after the four changes.
        assertEquals(RdDocumentVersion(10), synchronizer.version)
        assertEquals(RdDocumentVersion(9), synchronizer.versionHolder.previousVersion)
        assertEquals(reset, synchronizer.documentLog.getValue(RdDocumentVersion(5)))
    }
}
