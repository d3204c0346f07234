/*
 * Writes a list of RdDataConstant values as a count followed by the elements, so an empty list
 * writes only a zero.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class ImplementationViewSessionModelCompanionWriteClosure(

	private val buffer: AbstractBuffer, 

	private val ctx: SerializationCtx

) : (List<RdDataConstant>) -> Unit {

	override fun invoke(it: List<RdDataConstant>) {
		// Size prefix, then each constant written polymorphically
		buffer.writeInt(it.size)
		// Elements go out in list order, and a reader must take them back in that same order after
		// reading the count.
		for (constant in it) {
			ctx.serializers.writePolymorphic(ctx, buffer, constant)
		}
	}
}
