/*
 * Adapts a no-argument update callback into a listener that takes a BeControl.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeControl

internal class BeMenuItemRendererAddUpdate1(private val update: () -> Unit) : (BeControl) -> Unit {
    override fun invoke(control: BeControl) {
        // The control passed in is ignored; each call just triggers update.
        update()
    }
}
