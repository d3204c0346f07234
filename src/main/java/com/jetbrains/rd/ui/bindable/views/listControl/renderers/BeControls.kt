/*
 * Holds isEditableKey as a compile-time constant, inlined wherever it is read.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

object BeControls {
	const val isEditableKey = ""
}
