/*
 * Default per-index predicate: reports every index as enabled.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object ButtonWithActionEnabled : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return true
    }
}
