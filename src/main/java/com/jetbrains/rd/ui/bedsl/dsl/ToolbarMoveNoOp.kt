/*
 * Default per-index move handler that does nothing when invoked.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object ToolbarMoveNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
