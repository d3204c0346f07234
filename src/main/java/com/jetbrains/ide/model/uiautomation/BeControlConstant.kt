package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable

/** The ids of the lines selected in the control [controlId], handed to the backend as data of that control. */
data class BeControlConstant(val controlId: String?, val value: List<String>) {
    companion object {
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeControlConstant) {
            buffer.writeNullable(value.controlId, BeControlConstantCompanionWriteClosure(buffer))
            BeControlConstantCompanionWriteClosure2(buffer).invoke(value.value)
        }

        fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeControlConstant {
            val controlId = buffer.readNullable { buffer.readString() }
            val value = List(buffer.readInt()) { buffer.readString() }
            return BeControlConstant(controlId, value)
        }
    }
}
