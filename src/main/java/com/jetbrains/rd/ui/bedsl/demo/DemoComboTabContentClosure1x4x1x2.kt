/*
 * Builds the check button from the panel's two comboboxes, the same ones shown in its rows, plus
 * the lifetime and lists held two levels up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

class DemoComboTabContentClosure1x4x1x2(internal val parent: DemoComboTabComboPanel) : () -> BeControl{
    override fun invoke(): BeControl {
        return parent.parent.parent.parent.getCheckButton(parent.parent.parent.lifetime, parent.parent.parent.mutableStrings, parent.parent.parent.mutableInts, parent.comboboxWithStrings, parent.comboboxWithInts, parent.parent.parent.strings, parent.parent.parent.ints)

    }
}
