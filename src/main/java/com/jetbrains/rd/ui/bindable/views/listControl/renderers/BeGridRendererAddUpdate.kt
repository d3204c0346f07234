/*
 * Subscribes a refresh callback to every given grid element's visible and enabled changes and,
 * where one is registered, to its content renderer, then calls it once.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeGridElement
import com.jetbrains.rd.ui.bindable.ViewRegistry
import com.jetbrains.rd.util.lifetime.Lifetime

internal class BeGridRendererAddUpdateClosure(private val renderer: BeGridRenderer,
                                      private val lifetime: Lifetime,
                                      private val update: () -> Unit) : (List<BeGridElement>) -> Unit {
    override fun invoke(it: List<BeGridElement>) {
        it.forEach {
            it.content.visible.change.advise(lifetime) { update() }
            it.content.enabled.change.advise(lifetime) { update() }
                // With no registered renderer, only this element's renderer hookup is skipped; its
                // two subscriptions above stay.
                val renderer = ViewRegistry.getInstance(this.renderer.project).getRenderer(it.content) ?: return@forEach
                renderer.addUpdate(it.content, lifetime, update)
        }
        // Runs even for an empty list, so the initial state is applied.
        update()
    }
}
