package com.jetbrains.rd.ui.bedsl.dsl

private object ToolbarRemoveNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
