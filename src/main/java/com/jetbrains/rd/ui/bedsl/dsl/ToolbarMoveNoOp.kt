package com.jetbrains.rd.ui.bedsl.dsl

private object ToolbarMoveNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
