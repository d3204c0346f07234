/*
 * Turns a String listener into a call to update, ignoring the text.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

internal class BeTextAreaRendererAddUpdate1(private val update: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        update()
    }
}
