/*
 * Turns a Swing action event into a fire of the button model's click signal, ignoring the event's
 * details.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.rd.util.reactive.fire
import java.awt.event.ActionEvent
import java.awt.event.ActionListener

internal class BeButtonRendererResetClosure(private val value: BeButton) : ActionListener  {
	override fun actionPerformed(_actionEvent: ActionEvent?) {
		value.action.click.fire()
	}

}
