/*
 * Wraps update as a non-null Boolean listener that ignores the value.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

internal class BeCheckBoxRendererAddUpdateClosure2(private val update: () -> Unit): (Boolean) -> Unit  {
	override fun invoke(_it: Boolean) {
		update()
	}

}
