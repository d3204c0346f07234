/*
 * Serializes an implementation view element field by field. write and read handle the four
 * nullable fields in the same order, so the two must change together. Icon and document id go
 * through the polymorphic serializers of the context.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable

/** One implementation shown in the implementation view: its text, its location, its icon and the document it is in. */
data class ImplementationViewElementModel(val presentableText: String?, val locationText: String?, val icon: IconModel?, val documentId: RdDocumentId?) {
    companion object {
        /**
         * Each field goes through writeNullable with its own write closure, so a null field costs
         * only the null marker in the buffer.
         */
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImplementationViewElementModel) {
            buffer.writeNullable(value.presentableText, ImplementationViewElementModelCompanionWriteClosure(buffer))
            buffer.writeNullable(value.locationText, ImplementationViewElementModelCompanionWriteClosure2(buffer))
            buffer.writeNullable(value.icon, ImplementationViewElementModelCompanionWriteClosure3(ctx, buffer))
            buffer.writeNullable(value.documentId, ImplementationViewElementModelCompanionWriteClosure4(ctx, buffer))
        }

        /**
         * Reads back in write's order: two strings, then the icon and the document id, each read
         * polymorphically against its abstract declaration.
         */
        fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ImplementationViewElementModel(
            buffer.readNullable { buffer.readString() },
            buffer.readNullable { buffer.readString() },
            buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, IconModel) },
            buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, RdDocumentId) }
        )
    }
}
