/*
 * Orders `RdDocumentVersion` values in ascending order by comparing their `value` fields.
 */
package com.jetbrains.rd.ide.document

import com.jetbrains.rd.ide.model.RdDocumentVersion

internal object DocumentLogHistoryClosure : Comparator<RdDocumentVersion> {
    override fun compare(a: RdDocumentVersion, b: RdDocumentVersion) = a.value.compareTo(b.value)
}
