/*
 * Function object that writes each Int it is called with to the buffer captured at construction.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer

internal class AutoPopupResultCompanionWriteClosure(private val buffer: AbstractBuffer) : (kotlin.Int) -> Unit {
        override fun invoke(value: kotlin.Int) {
              buffer.writeInt(value)
                }
    }
