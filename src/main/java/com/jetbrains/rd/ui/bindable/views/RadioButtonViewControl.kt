/*
 * Binds a radio button model to a JBRadioButton for the lifetime. The text comes from the
 * description, and enabled state, tooltip, visibility and property each go through an advised
 * closure. An item listener is added, and it is removed when the lifetime ends.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBRadioButton
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import javax.swing.JComponent

/** A radio button showing its description; selecting it sets the model's property. */
class RadioButtonViewControl(private val project: Project) : ViewBinder<BeRadioButton> {
  override fun bind(viewModel: BeRadioButton, lifetime: Lifetime): JComponent {
    // The text is set here because the advice below sees only later changes.
    val result = JBRadioButton(viewModel.description.text.value)
    viewModel.description.text.change.advise(lifetime) { result.text = it }
    viewModel.enabled.advise(lifetime, RadioButtonViewControlBind1(viewModel, result))
    viewModel.tooltip.advise(lifetime, RadioButtonViewControlBind2(result))
    viewModel.visible.advise(lifetime, RadioButtonViewControlBind3(result))
    viewModel.property.view(lifetime, RadioButtonViewControlBind5(result))
    val listener = RadioButtonViewControlBind6(result, viewModel)
    result.addItemListener(listener)
    // Removed on termination so the button no longer reaches the model after unbinding.
    lifetime.onTermination { result.removeItemListener(listener) }
    return result
  }
}
