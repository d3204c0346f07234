/*
 * Versions start at 0 and step by one, so incrementing 0 gives 1 and decrementing 0 gives -1.
 */
package com.jetbrains.rd.ide.document

import com.jetbrains.rd.ide.model.RdDocumentVersion

val initialDocVersion = RdDocumentVersion(0)

fun increment(v: RdDocumentVersion) = RdDocumentVersion(v.value + 1)

fun decrement(v: RdDocumentVersion) = RdDocumentVersion(v.value - 1)
