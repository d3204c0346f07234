/*
 * Function object that writes each string passed to it into the buffer supplied at construction.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer

internal class IndentGuideHighlighterModelCompanionWriteClosure(

	private val buffer: AbstractBuffer

) : (String) -> Unit {

	override fun invoke(it: String) {
		buffer.writeString(it)
	}
}
