/*
 * Builds a horizontal grid; its column closure gets this object so nested content can reach the
 * tab's lifetime and model.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid

class DemoComboTabContentClosure1x2(internal val parent: DemoComboTabContentClosure) : () -> BeControl{
    override fun invoke(): BeControl {
        return horizontalGrid(columns=DemoComboTabHorizontalColumns(this))

    }
}
