/*
 * Callback for validation triggers that runs the stored rules only while the bound control is
 * enabled.
 */
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlWithValidation
import com.jetbrains.ide.model.uiautomation.ValidationTrigger
import com.jetbrains.rd.ui.bedsl.extensions.ValidationRules

internal class ValidationRulesClosure3 (private val rules: ValidationRules<*, *>, private val controlWithValidation: BeControlWithValidation) : (ValidationTrigger) -> Unit {
    /**
     * The trigger argument is ignored, so each call depends only on the control's enabled flag at
     * that moment.
     */
    override fun invoke(it: ValidationTrigger) {
        // A disabled control is not re-validated
        when(controlWithValidation.enabled.value) {
            false -> return
            true -> {}
        }

        // Reached only when enabled is true, so every trigger on an enabled control validates
        // again.
        rules.validate()
    }
}
