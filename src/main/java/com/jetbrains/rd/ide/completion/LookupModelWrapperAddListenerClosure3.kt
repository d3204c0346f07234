/*
 * A String callback that passes each new prefix unchanged to listener.prefixChanged().
 */
package com.jetbrains.rd.ide.completion

internal class LookupModelWrapperAddListenerClosure3(val listener: LookupWrapperListener) : (String) -> Unit {
    override fun invoke(prefix: String) {
        listener.prefixChanged(prefix)
    }
}
