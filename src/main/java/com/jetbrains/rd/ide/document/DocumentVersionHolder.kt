/*
 * Holds a document's current and previous protocol versions, which are advanced from or reset
 * along with the IDE's modification stamp.
 */
package com.jetbrains.rd.ide.document

import com.jetbrains.rd.ide.model.RdDocumentVersion

interface DocumentVersionHolder {
    val previousVersion: RdDocumentVersion
    val version: RdDocumentVersion
    fun incrementVersion(newIdeaModificationStamp: Long): Boolean
    fun resetVersion(v: RdDocumentVersion, ideaModificationStamp: Long)
}
