/*
 * Wraps update as a Unit listener that ignores its argument.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

internal class BeArrowRendererAddUpdateClosure(private val update: () -> Unit): (Unit) -> Unit  {
	override fun invoke(_it: Unit) {
		update();
	}
}
