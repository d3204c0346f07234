/*
 * Singleton zero-argument function that produces a plain object.
 */
package com.jetbrains.rd.ui.bedsl.extensions

object BeCommonExtensionsGetExtendedClosure : () -> Any {
    /**
     * Each call creates a fresh Object, so no two results are identical.
     */
    override operator fun invoke() = Object()
}
