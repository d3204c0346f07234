/*
 * Builds a vertical grid whose two combo rows reach the panel through this object's parent.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid

class DemoComboTabContentClosure1x4x1x1(internal val parent: DemoComboTabComboPanel) : () -> BeControl{
    override fun invoke(): BeControl {
        return verticalGrid(rows=DemoComboTabComboRows(this))

    }
}
