/*
 * An Int callback that forwards each received index unchanged to listener.selectedIndexChanged().
 */
package com.jetbrains.rd.ide.completion

internal class LookupModelWrapperAddListenerClosure5(private val listener: LookupWrapperListener) : (Int) -> Unit {
    override fun invoke(index: Int) {
        listener.selectedIndexChanged(index)
    }
}
