/*
 * Serializes the answer to an automatic completion popup request. Every field is nullable and is
 * written marked as present or absent, in a fixed order: request id, timestamp, show flag,
 * document version, editor version. The two version fields have abstract types, so they travel
 * polymorphically and any registered subclass of them can be read back.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable

/** The answer to an automatic completion popup request: its id, when it was made, whether to show, and the versions it was made at. */
data class AutoPopupResult(
    val requestId: Int?,
    val timestamp: Long?,
    val show: Boolean?,
    val documentVersion: AbstractDocumentVersion?,
    val editorVersion: RdAbstractEditorVersion?
) {
    companion object {
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: AutoPopupResult) {
            buffer.writeNullable(value.requestId, AutoPopupResultCompanionWriteClosure(buffer))
            buffer.writeNullable(value.timestamp, AutoPopupResultCompanionWriteClosure2(buffer))
            buffer.writeNullable(value.show, AutoPopupResultCompanionWriteClosure3(buffer))
            buffer.writeNullable(value.documentVersion, AutoPopupResultCompanionWriteClosure4(ctx, buffer))
            buffer.writeNullable(value.editorVersion, AutoPopupResultCompanionWriteClosure5(ctx, buffer))
        }

        /**
         * The arguments are read in constructor order, which matches the write order. Reordering
         * either side would misread every field after the change.
         */
        fun read(ctx: SerializationCtx, buffer: AbstractBuffer): AutoPopupResult = AutoPopupResult(
            buffer.readNullable { buffer.readInt() },
            buffer.readNullable { buffer.readLong() },
            buffer.readNullable { buffer.readBool() },
            buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, AbstractDocumentVersion) },
            buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, RdAbstractEditorVersion) }
        )
    }
}
