package com.jetbrains.rd.ui.bedsl.dsl

private object ButtonWithActionEnabled : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return true
    }
}
