/*
 * Base class for tab widgets tied to a lifetime: subclasses provide build, which content calls
 * lazily, and may add toolbar actions.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

abstract class InternalWidget(val lifetime: Lifetime) {

    protected abstract fun build(): JComponent

    /**
     * By default a widget has no toolbar actions.
     */
    open fun toolbarActions(): List<AnAction> = emptyList()

    // Built once, on first access
    val content : JComponent by lazy {
        build()
    }
}
