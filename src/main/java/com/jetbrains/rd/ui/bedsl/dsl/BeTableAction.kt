/*
 * Three row actions of a tree grid, each constant carrying its shown text and the predefined
 * behaviour of its button as runtime annotations on the constant's field.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description

/** Toolbar actions on the selected row of a tree grid. */
enum class BeTableAction {
    @Description("Remove")
    @CommonBehavior(BeCommonBehavior.TABLE_DELETE)
    REMOVE,

    @Description("Move Up")
    @CommonBehavior(BeCommonBehavior.TABLE_MOVE_UP)
    MOVE_UP,

    @Description("Move Down")
    @CommonBehavior(BeCommonBehavior.TABLE_MOVE_DOWN)
    MOVE_DOWN
}
