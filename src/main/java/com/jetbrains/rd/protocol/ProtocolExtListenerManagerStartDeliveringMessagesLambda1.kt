/*
 * Deferred action that replays stored extension creation records into the manager when invoked,
 * which may happen any number of times.
 */
package com.jetbrains.rd.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.ExtCreationInfo

internal class ProtocolExtListenerManagerStartDeliveringMessagesLambda1(
        private val messages: List<ExtCreationInfo>,
        private val manager: ProtocolExtListenerManager,
        private val project: Project?
) : () -> Unit {
    override fun invoke() {
        deliver()
    }

    fun deliver() {
        // Destructuring is positional: each record's first three components pass to handleMessage
        // one record at a time, in list order, with the project, which may be null.
        for ((rootName, creationRdId, catchUpSequence) in messages) {
            manager.handleMessage(project, rootName, creationRdId, catchUpSequence)
        }
    }
}
