/*
 * Zero-argument function that returns the value it was built with.
 */
package com.jetbrains.rd.ui.bedsl.extensions

class BeCommonExtensionsExtendClosure(private val value: Any) : Function0<Any> {
    override fun invoke(): Any {
        // Each call returns the same stored reference.
        return this.value
    }

}
