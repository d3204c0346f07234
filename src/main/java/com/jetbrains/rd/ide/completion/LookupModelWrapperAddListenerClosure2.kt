/*
 * A Boolean callback that calls listener.shown() only on true; false does nothing.
 */
package com.jetbrains.rd.ide.completion

internal class LookupModelWrapperAddListenerClosure2(val listener: LookupWrapperListener) : (Boolean) -> Unit {
    override fun invoke(isShown: Boolean) {
        if (isShown) listener.shown()
    }
}
