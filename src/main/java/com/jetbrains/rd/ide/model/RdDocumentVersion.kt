package com.jetbrains.rd.ide.model

import com.jetbrains.rd.ide.document.DocumentLogHistoryClosure

// A document version counted by the protocol; versions are ordered by their value.
data class RdDocumentVersion(val value: Int) : AbstractDocumentVersion(), Comparable<RdDocumentVersion> {
    override fun compareTo(other: RdDocumentVersion) = DocumentLogHistoryClosure.compare(this, other)
}
