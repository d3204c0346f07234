package com.jetbrains.rd.ui.bindable.views.utils

import com.jetbrains.ide.model.uiautomation.BeMarginType

/** The side of a cell a margin is on. */
enum class BeMarginDirection { L, R }

/** The size in pixels of a margin of [type]; the default spacing between cells is the same on every side. */
@Suppress("UNUSED_PARAMETER")
fun marginTypeToPx(type: BeMarginType, direction: BeMarginDirection): Int = when (type) {
    BeMarginType.None -> 0
    BeMarginType.DefaultIntercellSpacing -> 6
}

/** The margin as a MigLayout gap. */
fun marginTypeToString(type: BeMarginType, direction: BeMarginDirection): String = "${marginTypeToPx(type, direction)}px"
