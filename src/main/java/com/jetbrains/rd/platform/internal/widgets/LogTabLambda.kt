/*
 * Bundles a reactive source, a value converter and a project, and invoking it with a lifetime
 * creates a log tab widget.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISource

internal class LogTabLambda (
    val source: ISource<*>,
    val convert: (Any?) -> Any?,
    private val project: Project
) : (Lifetime) -> InternalWidget {
    /**
     * Passes the given lifetime for both of the widget's lifetime arguments.
     */
    override fun invoke(lifetime: Lifetime): InternalWidget {
        // The widget reads source and convert through this lambda
        return LogTabWidget(this, lifetime, lifetime, project)
    }

}
