/*
 * A no-argument callback whose invocation has no effect.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object BeDslEditableTextPathSelectorClosure1x1 : () -> Unit {
    override fun invoke() {}
}
