/*
 * Copies a three-state checkbox's new state into the model checkbox property, then ends cell
 * editing on the given component.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.util.ui.ThreeStateCheckBox
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import java.awt.event.ItemEvent
import java.awt.event.ItemListener
import javax.swing.JComponent

internal class BeCheckBoxRendererResetInlinedApplyLambda1(
	private val thisApply: ThreeStateCheckBox,
	private val renderer: BeCheckBoxRenderer,
	private val settings: RdCellSettings,
	private val value: BeCheckbox,
	private val component: JComponent
): ItemListener {
	override fun itemStateChanged(it: ItemEvent?) {
		// Only SELECTED maps to true; NOT_SELECTED and DONT_CARE both store false, so the model
		// cannot keep the indeterminate state.
		value.property.set(thisApply.state == ThreeStateCheckBox.State.SELECTED)

		RdMultiRenderer.stopEditing(component)
	}
}
