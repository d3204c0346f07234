/*
 * Function object that writes each Int passed to it into the held buffer as a plain int.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer

internal class ImplementationViewSessionModelCompanionWriteClosure2(

	private val buffer: AbstractBuffer

) : (Int) -> Unit {

	override fun invoke(it: Int) {
		buffer.writeInt(it)
	}
}
