/*
 * Captures a dump supplier, a project and a refresh flag, and each invocation with a lifetime
 * creates a new dump widget.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime

internal class DumpTabLambda(
    private val dump: () -> String,
    private val project: Project,
    private val autoRefresh: Boolean
) : (Lifetime) -> InternalWidget {
    override fun invoke(lifetime: Lifetime): InternalWidget {
        return object : InternalDumpWidget(lifetime, project, autoRefresh) {
            override fun dump(): String {
                // The qualified this reaches the captured supplier, so this override does not call
                // itself.
                return this@DumpTabLambda.dump()
            }
        }
    }
}
