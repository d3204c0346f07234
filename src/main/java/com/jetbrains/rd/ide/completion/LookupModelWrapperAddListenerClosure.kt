/*
 * A no-argument callback that forwards every invocation to listener.hidden().
 */
package com.jetbrains.rd.ide.completion

internal class LookupModelWrapperAddListenerClosure(val listener: LookupWrapperListener) : () -> Unit {
    override fun invoke() {
        listener.hidden()
    }
}
