/*
 * Builds a vertical grid whose rows closure gets this object, which keeps the parent chain back to
 * the tab intact.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid

class DemoComboTabVerticalGrid(internal val parent: DemoComboTabHorizontalColumns) : () -> BeControl{
    override fun invoke(): BeControl {
        return verticalGrid(rows=DemoComboTabVerticalRows(this))

    }
}
