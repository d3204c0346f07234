/*
 * Forwards a mouse press on an arrow cell to the model's click signal, then ends cell editing on
 * the given component.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeArrowControl
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.util.reactive.fire
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

class BeArrowRendererResetInlinedApplyLambda1 internal constructor(
	private val value: BeArrowControl,
	private val settings: RdCellSettings,
	private val component: JComponent
): MouseAdapter() {
	override fun mousePressed(e: MouseEvent?) {
		value.click.fire()

		// Runs after the fire, so the model sees the click before the editor closes.
		RdMultiRenderer.stopEditing(component)
	}
}
