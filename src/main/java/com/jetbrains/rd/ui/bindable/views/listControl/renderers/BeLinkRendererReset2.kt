/*
 * Mouse listener that stops editing on the host component whenever a mouse button is released over
 * it.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

internal class BeLinkRendererReset2(private val value: BeLink, private val settings: RdCellSettings, private val component: JComponent) : MouseAdapter() {
    public override fun mouseReleased(e: MouseEvent?) {
        // The event is never inspected, so any button and any release position end editing.
        RdMultiRenderer.stopEditing(this.component)
    }
}
