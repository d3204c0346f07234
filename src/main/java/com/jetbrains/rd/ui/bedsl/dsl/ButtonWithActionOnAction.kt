package com.jetbrains.rd.ui.bedsl.dsl

private object ButtonWithActionOnAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
