/*
 * Function object that writes each Boolean it receives to the captured buffer, using the writeBool
 * extension imported from the rd framework.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.writeBool

internal class AutoPopupResultCompanionWriteClosure3(private val buffer: AbstractBuffer) : (kotlin.Boolean) -> Unit {
        override fun invoke(value: kotlin.Boolean) {
              buffer.writeBool(value)
                }
    }
