/*
 * Panel that draws its children with a fixed translucency, falling back to ordinary painting at
 * the two extreme opacities.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.ui.GraphicsConfig
import java.awt.AlphaComposite
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.LayoutManager
import javax.swing.JPanel

internal class BeStyleRendererPanel(private val opacity: Float, layout: LayoutManager) : JPanel(layout) {
    public override fun paint(graphics: Graphics) {
        // Fully opaque or fully transparent: paint as usual; otherwise paint children with alpha
        if (opacity == 1f || opacity == 0f) {
            super.paint(graphics)
        } else {
            // Snapshot is taken before the composite changes so restore can undo it; without that,
            // later painting on this Graphics stays translucent.
            val config = GraphicsConfig(graphics)
            (graphics as Graphics2D).composite = AlphaComposite.getInstance(0x00000003, opacity)
            // Only the children are drawn here, so the panel's own background and border are
            // skipped in this branch.
            super.paintChildren(graphics)
            config.restore()
        }
    }
}
