/*
 * Turns the text box's current validation result into IntelliJ validation info attached to the
 * control: errors become error info, warnings become warning info, and other states give null.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.openapi.ui.ValidationInfo
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import java.util.function.Supplier

internal class TextBoxControlJbInitClosure10(private val control: TextBoxControlJb, private val box: BeTextBox) : Supplier<ValidationInfo?>{

	override fun get(): ValidationInfo? {
		// An absent validation result also gives null, so nothing is shown.
		val result = box.validationResult.valueOrNull ?: return null

		val info = when (result.state) {
			ValidationStates.validationError -> ValidationInfo(result.resultMessage)
			ValidationStates.validationWarning -> ValidationInfo(result.resultMessage).asWarning()
			else -> null
		}?.forComponent(control)

		return info
	}
}
