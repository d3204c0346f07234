package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.jetbrains.rd.ide.Log
import com.jetbrains.rd.ide.model.AbstractDocumentVersion
import com.jetbrains.rd.ide.model.RdDocumentChangeBase
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentModel
import com.jetbrains.rd.ide.model.RdDocumentVersion

// Keeps the host's document in step with its protocol model: each change of the document counts a version,
// and each change received from the protocol is applied to the document and kept in the log under its version.
class ProtocolDocumentSynchronizer(
    override val modelDocument: RdDocumentModel,
    override val documentId: RdDocumentId,
    val document: Document,
    override val isSandbox: Boolean = false
) : DocumentSynchronizer, DocumentListener {
    val versionHolder: DocumentVersionHolder = DocumentVersionHolderImpl(initialDocVersion)
    val documentLog = Log<RdDocumentVersion, RdDocumentChangeBase>(documentId.toString(), initialDocVersion)

    override var isReceivingChange = false
        private set

    override val version: AbstractDocumentVersion get() = versionHolder.version

    init {
        document.addDocumentListener(this)
    }

    override fun documentChanged(event: DocumentEvent) {
        versionHolder.incrementVersion(event.document.modificationStamp)
    }

    fun receiveChange(change: RdDocumentChangeBase) {
        isReceivingChange = true
        try {
            DocumentChangeTask(this, change).invoke()
        } finally {
            isReceivingChange = false
        }
    }

    override fun resetVersion(v: AbstractDocumentVersion) {
        versionHolder.resetVersion(v as RdDocumentVersion, document.modificationStamp)
    }

    override fun dispose() {
        document.removeDocumentListener(this)
    }
}
