/*
 * Function object that writes each Long it is called with to the buffer captured at construction.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer

internal class AutoPopupResultCompanionWriteClosure2(private val buffer: AbstractBuffer) : (kotlin.Long) -> Unit {
        override fun invoke(value: kotlin.Long) {
              buffer.writeLong(value)
                }
    }
