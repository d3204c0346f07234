/*
 * Writes a new included value to the tree node's included property and to the checkbox property,
 * with both writes inside the local cookie's Execute block.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie

internal class IncludedToggle(
        private val localCookie: BeLocalCookie,
        private val checkBoxTreeNodeProperties: CheckBoxTreeNodeProperties,
        private val checkBox: BeCheckbox) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        localCookie.Execute {
            checkBoxTreeNodeProperties.included.value = it
            // The checkbox is written only when its value is null or differs, so an equal non-null
            // value is not set again.
            checkBox.property.let { property ->
                if (property.value == null || property.value != it)
                    property.value = it
            }
        }
    }
}
