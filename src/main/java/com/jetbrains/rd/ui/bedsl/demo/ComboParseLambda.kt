/*
 * Parses typed combo text with toIntOrNull, so "-3" gives -3 and "abc" gives null.
 */
package com.jetbrains.rd.ui.bedsl.demo

internal object ComboParseLambda : ((String) -> Int?) {
    override fun invoke(it: String): Int? = it.toIntOrNull()
}
