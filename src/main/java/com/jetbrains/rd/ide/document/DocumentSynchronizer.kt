/*
 * Ties a document model and id to a version and a receiving-change flag, and can be disposed.
 */
package com.jetbrains.rd.ide.document

import com.intellij.openapi.Disposable
import com.jetbrains.rd.ide.model.AbstractDocumentVersion
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentModel

interface DocumentSynchronizer : Disposable {
    val modelDocument: RdDocumentModel
    val documentId: RdDocumentId
    val isSandbox: Boolean
    val isReceivingChange: Boolean
    val version: AbstractDocumentVersion
    /**
     * Unless an implementation overrides this, any attempt to reset the version fails with
     * UnsupportedOperationException.
     */
    fun resetVersion(v: AbstractDocumentVersion) {
        throw UnsupportedOperationException()
    }
}
