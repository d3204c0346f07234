/*
 * Tracks the current and previous document versions and uses the IDE modification stamp to avoid
 * advancing twice for one stamp.
 */
package com.jetbrains.rd.ide.document

import com.jetbrains.rd.ide.model.RdDocumentVersion

class DocumentVersionHolderImpl(initialVersion: RdDocumentVersion): DocumentVersionHolder {
    override var previousVersion: RdDocumentVersion  = initialVersion
        private set
    override var version: RdDocumentVersion = initialVersion
        private set

    /**
     * Starts at -1, so the first increment goes ahead for any stamp other than -1.
     */
    private var lastIdeaModificationStamp: Long = -1

    /**
     * Returns false when the stamp was already seen. For example, two calls with stamp 5 advance
     * the version only once.
     */
    override fun incrementVersion(newIdeaModificationStamp: Long): Boolean {
        //means already was incremented
        if (lastIdeaModificationStamp == newIdeaModificationStamp) return false
        // The current version must be saved as previous before it is replaced.
        previousVersion = version
        version = increment(version)

        lastIdeaModificationStamp = newIdeaModificationStamp
        return true
    }

    override fun resetVersion(v: RdDocumentVersion, ideaModificationStamp: Long) {
        version = v
        // the initial version has no predecessor, so it is its own previous version
        previousVersion = if(v == initialDocVersion)
            v
        else decrement(v)

        // Storing the stamp means a later increment with the same stamp is skipped.
        lastIdeaModificationStamp = ideaModificationStamp

    }


}
