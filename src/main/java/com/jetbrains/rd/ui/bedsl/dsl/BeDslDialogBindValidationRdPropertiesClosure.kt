/*
 * Maps a control with validation to its validationResult optional property, handing back the
 * property itself rather than its current value.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControlWithValidation
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.util.reactive.IOptProperty

internal object BeDslDialogBindValidationRdPropertiesClosure : (BeControlWithValidation) -> IOptProperty<ValidationResult> {
    override fun invoke(it: BeControlWithValidation): IOptProperty<ValidationResult> {
        return it.validationResult
    }
}
