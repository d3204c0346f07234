/*
 * Function object that writes an RdDocumentId into the held buffer using the serialization
 * context's serializers.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class ImplementationViewElementModelCompanionWriteClosure4(

	private val ctx: SerializationCtx, 

	private val buffer: AbstractBuffer

) : (RdDocumentId) -> Unit {

	override fun invoke(it: RdDocumentId) {
		// The writePolymorphic call dispatches through the context's serializer registry rather
		// than a fixed serializer.
		ctx.serializers.writePolymorphic(ctx, buffer, it)
	}
}
