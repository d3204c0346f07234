package com.jetbrains.rd.ui.bedsl.dsl

private object OnClickNoOpFirst : () -> Unit {
    override fun invoke() {
    }
}
