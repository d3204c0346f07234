/*
 * Holds a reactive source and a status request signal, and on invocation builds a status tab bound
 * to the given lifetime.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.ISource

internal class StatusTabLambda(private val source: ISource<*>, private val requestStatus: ISignal<*>) : (Lifetime) -> InternalWidget {
    override fun invoke(lifetime: Lifetime): InternalWidget {
        return InternalStatusWidget.createStatusTab(lifetime, source, requestStatus)
    }
}
