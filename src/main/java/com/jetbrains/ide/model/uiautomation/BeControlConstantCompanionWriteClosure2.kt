/*
 * Writes a string list into the wrapped AbstractBuffer as its size, then each string in order.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer

internal class BeControlConstantCompanionWriteClosure2(val buffer: AbstractBuffer) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        // An empty list writes only the count 0.
        buffer.writeInt(it.size)
        for (item in it) {
            buffer.writeString(item)
        }
    }
}
