/*
 * Sets a dialog's hasErrors flag from the validation results of its controls. Each control is
 * mapped to its result property, one updater is advised on all of them, and the updater runs once
 * at the start.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControlWithValidation
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty

/** Keeps [hasErrors] telling whether any of [controls] fails its validation, while [lifetime] lives. */
fun bindValidation(controls: List<BeControlWithValidation>, lifetime: Lifetime, hasErrors: IProperty<Boolean>) {
    // The closure maps each control to its validation result property. The properties stay in the
    // same order as the controls.
    val results = controls.map(BeDslDialogBindValidationRdPropertiesClosure)
    val update = DialogValidationUpdate(results, hasErrors)
    results.forEach { it.advise(lifetime, update) }
    // This first run sets hasErrors before any result changes.
    update(Unit)
}

internal class DialogValidationUpdate(
    private val results: List<IOptProperty<ValidationResult>>,
    private val hasErrors: IProperty<Boolean>
) : (Any?) -> Unit {
    override fun invoke(change: Any?) {
        // valueOrNull gives null for a result that has not been set yet. Only an exact true counts
        // as errors, so a null verdict sets false.
        hasErrors.value = BeDslDialogBindValidationClosure(results.map { it.valueOrNull }) == true
    }
}
