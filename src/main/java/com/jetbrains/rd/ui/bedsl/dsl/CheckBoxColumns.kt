/*
 * Lays out a grid row with two columns: the checkbox first, then the first of the given controls.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeControl

internal class CheckBoxColumns(
    private val checkBox: BeCheckbox,
    private val controlAutomations: List<BeControl>
) : Function1<HorizontalGridBuilder, Unit> {
    override fun invoke(grid: HorizontalGridBuilder) {
        grid.column {
            checkBox
        }
        grid.column {
            // first() throws when controlAutomations is empty, so at least one control is
            // required.
            controlAutomations.first()
        }
    }
}
