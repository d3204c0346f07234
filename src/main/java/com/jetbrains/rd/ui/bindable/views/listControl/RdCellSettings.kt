package com.jetbrains.rd.ui.bindable.views.listControl

/** The state of the cell a renderer draws: selected, focused, and whether the component is an in-place editor. */
class RdCellSettings(val isSelected: Boolean, val hasFocus: Boolean, val isEditor: Boolean)
