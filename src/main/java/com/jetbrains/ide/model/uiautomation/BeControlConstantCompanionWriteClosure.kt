/*
 * Wraps an AbstractBuffer as a function that writes each given string into it.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer

internal class BeControlConstantCompanionWriteClosure(val buffer: AbstractBuffer) : (String) -> Unit {
    override fun invoke(it: String) {
        buffer.writeString(it)
    }
}
