package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.ValidationStates

/** One check of a control's value for [ValidationRules]. */
interface IValidationRule<T> {
    /** The state a failed check gives. */
    val state: ValidationStates

    /** A guarded rule is checked only when the rules may check everything. */
    val shouldBeGuarded: Boolean

    /** The message for an invalid [value], or null when it is valid. */
    fun validate(value: T): String?
}
