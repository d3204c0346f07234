package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description

/** Toolbar actions that add a row to a tree grid. */
enum class BeTableAddAction {
    @Description("Add")
    @CommonBehavior(BeCommonBehavior.TABLE_ADD)
    ADD,

    @Description("Add After Selected")
    @CommonBehavior(BeCommonBehavior.TABLE_ADD)
    ADD_AFTER_SELECTED,

    @Description("Copy")
    CLONE
}
