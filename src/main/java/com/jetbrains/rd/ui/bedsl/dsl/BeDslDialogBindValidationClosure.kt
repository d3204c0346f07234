/*
 * Reports whether any validation result is in the error state; null entries never count, and an
 * empty input yields false.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates

internal object BeDslDialogBindValidationClosure : (Iterable<ValidationResult?>) -> Boolean? {
    override fun invoke(it: Iterable<ValidationResult?>): Boolean? {
        return it.any {
            it?.state == ValidationStates.validationError
        }
    }
}
