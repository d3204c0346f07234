/*
 * Supplies a stateless singleton Computable whose compute always returns true.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers.popupControls

import com.intellij.openapi.util.Computable

internal object ControlWithPopupInRendererCreateAndShowPopupClosure2 : Computable<Boolean> {
	override fun compute() = true
}
