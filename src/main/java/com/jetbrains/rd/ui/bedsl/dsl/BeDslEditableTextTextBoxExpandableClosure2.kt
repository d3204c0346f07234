/*
 * Receives a ValidationTrigger and discards it, doing nothing whichever trigger value arrives.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.ValidationTrigger

internal object BeDslEditableTextTextBoxExpandableClosure2 : (ValidationTrigger) -> Unit {
    override fun invoke(it: ValidationTrigger) {}
}
