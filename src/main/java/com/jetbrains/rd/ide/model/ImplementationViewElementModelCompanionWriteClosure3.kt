/*
 * Function object that writes an IconModel into the held buffer using the serialization context's
 * serializers.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class ImplementationViewElementModelCompanionWriteClosure3(

	private val ctx: SerializationCtx, 

	private val buffer: AbstractBuffer

) : (IconModel) -> Unit {

	override fun invoke(it: IconModel) {
		// The writePolymorphic call dispatches through the context's serializer registry rather
		// than a fixed serializer.
		ctx.serializers.writePolymorphic(ctx, buffer, it)
	}
}
