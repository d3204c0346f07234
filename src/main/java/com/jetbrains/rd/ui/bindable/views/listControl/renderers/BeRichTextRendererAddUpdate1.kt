/*
 * Adapts a no-argument update callback into a listener that takes a RichTextModel.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.rd.ide.model.RichTextModel

internal class BeRichTextRendererAddUpdate1(private val update: () -> Unit) : (RichTextModel) -> Unit {
    override fun invoke(model: RichTextModel) {
        // The model argument is dropped; only the refresh matters.
        update()
    }
}
