/*
 * Default parameterless callback that does nothing when invoked.
 */
package com.jetbrains.rd.ui.bedsl.dsl

object GetButtonNoOp : () -> Unit {
    override fun invoke() {
    }
}
