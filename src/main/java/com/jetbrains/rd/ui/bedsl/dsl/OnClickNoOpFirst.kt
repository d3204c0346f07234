/*
 * Default click handler that does nothing when invoked.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object OnClickNoOpFirst : () -> Unit {
    override fun invoke() {
    }
}
