/*
 * Function object that, given a change handler, subscribes it to the button's checked property for
 * the lifetime captured at construction.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeToggleButton
import com.jetbrains.rd.ui.bindable.views.customControls.IconToggleButton
import com.jetbrains.rd.util.lifetime.Lifetime

internal class ToggleButtonViewControlBindInlinedApplyLambda2(private val button: IconToggleButton, private val control: ToggleButtonViewControl, private val viewModel: BeToggleButton, private val lifetime: Lifetime) : ((Boolean) -> Unit) -> Unit {
    // Forwards every change of the button's checked state to the given callback.
    override fun invoke(change: (Boolean) -> Unit) {
        // The subscription is tied to the captured lifetime rather than a per-call one, and the
        // handler is wrapped so it gets each checked value unchanged.
        button.isChecked.advise(lifetime, ToggleButtonCheckedCallback(change))
    }
}
