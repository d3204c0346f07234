/*
 * Default per-index predicate: reports every index as visible.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object ButtonWithActionVisible : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return true
    }
}
