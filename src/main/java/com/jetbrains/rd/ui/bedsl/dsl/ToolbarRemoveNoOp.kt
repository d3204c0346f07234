/*
 * Default per-index remove handler that does nothing when invoked.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object ToolbarRemoveNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
