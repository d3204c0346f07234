/*
 * Field writers for a highlighter model's serializer. One writes a string as it is. The other
 * writes a text attribute key polymorphically, so that its concrete subclass is kept.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class DiffInnerMarkHighlighterModelCompanionWriteClosure(private val buffer: AbstractBuffer) : (String) -> Unit {
    override fun invoke(it: String) {
        buffer.writeString(it)
    }
}

internal class DiffInnerMarkHighlighterModelCompanionWriteClosure2(private val ctx: SerializationCtx, private val buffer: AbstractBuffer) : (TextAttributesKeyModel) -> Unit {
    override fun invoke(it: TextAttributesKeyModel) {
        ctx.serializers.writePolymorphic(ctx, buffer, it)
    }
}
