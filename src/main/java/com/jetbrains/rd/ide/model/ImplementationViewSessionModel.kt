/*
 * Serializes an implementation view session and the data constants of its context. The session
 * writes its list of constants first, then two nullable ints. read rebuilds the list from a count
 * it reads first, so the list closure has to write the size before the items. RdDataConstant is
 * its own marshaller, writing its key and then its value as plain strings.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import kotlin.reflect.KClass

/** A session of the implementation view: the data its action was called with, the selected element and the number of elements. */
data class ImplementationViewSessionModel(val dataContext: List<RdDataConstant>, val selectedIndex: Int?, val elementCount: Int?) {
    companion object {
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ImplementationViewSessionModel) {
            ImplementationViewSessionModelCompanionWriteClosure(buffer, ctx).invoke(value.dataContext)
            buffer.writeNullable(value.selectedIndex, ImplementationViewSessionModelCompanionWriteClosure2(buffer))
            buffer.writeNullable(value.elementCount, ImplementationViewSessionModelCompanionWriteClosure3(buffer))
        }

        /**
         * List(buffer.readInt()) reads the count, then that many constants, e.g. a count of 2
         * reads two constants before selectedIndex.
         */
        fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ImplementationViewSessionModel(
            List(buffer.readInt()) { ctx.serializers.readPolymorphic(ctx, buffer, RdDataConstant) },
            buffer.readNullable { buffer.readInt() },
            buffer.readNullable { buffer.readInt() }
        )
    }
}

/** A value of the data context, by its data key. */
data class RdDataConstant(val key: String, val value: String) {
    companion object : IMarshaller<RdDataConstant>, com.jetbrains.rd.framework.IAbstractDeclaration<RdDataConstant> {
        override val _type: KClass<RdDataConstant> = RdDataConstant::class

        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdDataConstant) {
            buffer.writeString(value.key)
            buffer.writeString(value.value)
        }

        /**
         * Key first, then value, matching write; swapping the order would swap the two strings
         * without any error.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdDataConstant(buffer.readString(), buffer.readString())
    }
}
