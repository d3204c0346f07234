/*
 * Default per-index action handler that does nothing when invoked.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object ButtonWithActionOnAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
