package com.jetbrains.rd.ui.bedsl.dsl

private object OnClickNoOpSecond : () -> Unit {
    override fun invoke() {
    }
}
