/*
 * Wraps update as an ArrowOrientation listener that reruns it whatever orientation arrives.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.ArrowOrientation

internal class BeArrowRendererAddUpdateClosure2(private val update: () -> Unit): (ArrowOrientation) -> Unit  {
	override fun invoke(_it: ArrowOrientation) {
		update();
	}
}
