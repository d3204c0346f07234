/*
 * Wraps update as a nullable Boolean listener; null values trigger it too.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

internal class BeCheckBoxRendererAddUpdateClosure(private val update: () -> Unit): (Boolean?) -> Unit  {
	override fun invoke(it: Boolean?) {
		update()
	}
}
