/*
 * Builds a combobox bound to the model's int property that offers the tab's ints list; the
 * lifetime and list sit five parents up, the model six.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.combobox

class DemoComboTabVerticalRowTwo(internal val parent: DemoComboTabVerticalRows) : () -> BeControl{
    override fun invoke(): BeControl {
        return combobox(parent.parent.parent.parent.parent.parent.model.intProperty, parent.parent.parent.parent.parent.lifetime, parent.parent.parent.parent.parent.ints, presentation = DemoComboTabContentClosure1x2x1x1x1x2x1)

    }
}
