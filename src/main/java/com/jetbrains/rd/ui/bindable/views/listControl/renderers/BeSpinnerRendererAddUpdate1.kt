/*
 * Wraps an update callback as an Int listener, discarding the value.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

internal class BeSpinnerRendererAddUpdate1(private val update: () -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        update()
    }
}
