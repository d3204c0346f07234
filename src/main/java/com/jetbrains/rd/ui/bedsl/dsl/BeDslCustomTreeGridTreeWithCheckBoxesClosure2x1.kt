/*
 * Handles a checkbox value change by passing the new value, the stored cookie and the element to
 * updateIsIncluded; a null value is ignored and nothing is called.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie

internal class BeDslCustomTreeGridTreeWithCheckBoxesClosure2x1(private val backendCookie: BeLocalCookie, private val e: ElementWithCheckBox) : (Boolean?) -> Unit {
    companion object {
        /**
         * Held in the companion object, so every instance passes this same key.
         */
        private val updateKey = ""
    }

    override fun invoke(it: Boolean?) {
        it?.run {
            updateIsIncluded(backendCookie, updateKey, e, this)
        }
    }
}
