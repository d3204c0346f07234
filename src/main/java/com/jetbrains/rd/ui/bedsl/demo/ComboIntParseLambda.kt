/*
 * Parses combo box text to an Int, so "42" gives 42 while "4x" or overflowing text gives null.
 */
package com.jetbrains.rd.ui.bedsl.demo

internal object ComboIntParseLambda : ((String) -> Int?) {
    override fun invoke(it: String): Int? = it.toIntOrNull()
}
