/*
 * Bridges a link in a list cell to its model: when the link is activated, it fires the BeLink
 * click action and then stops editing on the host component.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.HyperlinkAdapter
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import javax.swing.JComponent
import javax.swing.event.HyperlinkEvent

internal class BeLinkRendererReset1(private val value: BeLink, private val settings: RdCellSettings, private val component: JComponent) : HyperlinkAdapter() {
    override fun hyperlinkActivated(e: HyperlinkEvent?) {
        // The model's click signal always fires before stopEditing runs, on every activation.
        value.action.click.fire(Unit)
        RdMultiRenderer.stopEditing(this.component)
    }
}
