/*
 * Builds a label bound to the model's string property, taking the model from four parents up and
 * the lifetime from three up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

class DemoComboTabColumnLabel(internal val parent: DemoComboTabHorizontalColumns) : () -> BeControl{
    override fun invoke(): BeControl {
        return label(parent.parent.parent.parent.model.stringProperty, parent.parent.parent.lifetime)

    }
}
