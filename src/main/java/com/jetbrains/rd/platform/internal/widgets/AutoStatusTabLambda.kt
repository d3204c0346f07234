/*
 * Holds a polling interval and a status getter and, given a lifetime, builds an automatic status
 * tab from them.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.jetbrains.rd.util.lifetime.Lifetime

internal class AutoStatusTabLambda (private val interval: Long, private val getStatus: () -> Any?) : (Lifetime) -> InternalWidget {
    override fun invoke(lifetime: Lifetime): InternalWidget {
        return InternalStatusWidget.createAutoStatusTab(lifetime, interval, getStatus)
    }
}
