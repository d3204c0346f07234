/*
 * Default per-index predicate: every index starts out enabled.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object InitActionsEnabled : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return true
    }
}
