/*
 * Draws a spinner control as an integer spinner. reset copies the model's value and enabled state
 * on every draw. As an editor, it adds a change listener built from the model and the spinner.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.JBIntSpinner
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class BeSpinnerRenderer : RdMultiRenderer<JBIntSpinner, BeSpinner>() {
  override fun isEditable(): Boolean = true

  override fun containsEditor(model: BeSpinner): Boolean = true

  /**
   * The model's bounds and current value apply only when the spinner is created; later draws
   * update just the value.
   */
  override fun getNewInstance(isEditor: Boolean, model: BeSpinner): JBIntSpinner = JBIntSpinner(model.value.value, model.min, model.max)

  override fun addUpdate(element: BeSpinner, lifetime: Lifetime, update: () -> Unit) {
    element.value.change.advise(lifetime, BeSpinnerRendererAddUpdate1(update))
  }

  override fun reset(component: JComponent?, value: BeSpinner, settings: RdCellSettings): JComponent {
    val spinner = getElement(settings.isEditor, value)
    spinner.value = value.value.value
    spinner.isEnabled = value.enabled.value
    // Unlike the other editors here, this one adds its listener even when the owner is unknown.
    if (settings.isEditor) {
      spinner.addChangeListener(BeSpinnerRendererReset1(value, spinner))
    }
    return spinner
  }
}
