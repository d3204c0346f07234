/*
 * Draws a checkbox control as a three-state checkbox from getElement. Changes to its value or
 * enabled state trigger the cell's redraw. reset maps the nullable Boolean value to a checkbox
 * state and applies the cell colours. As an editor with a known owner, it adds an item listener
 * built from the checkbox, this renderer, the settings, the model and the owner.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.util.ui.ThreeStateCheckBox
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class BeCheckBoxRenderer : RdMultiRenderer<ThreeStateCheckBox, BeCheckbox>() {
  override fun isEditable(): Boolean = true

  override fun containsEditor(model: BeCheckbox): Boolean = true

  override fun getNewInstance(isEditor: Boolean, model: BeCheckbox): ThreeStateCheckBox = ThreeStateCheckBox()

  override fun addUpdate(element: BeCheckbox, lifetime: Lifetime, update: () -> Unit) {
    element.property.change.advise(lifetime, BeCheckBoxRendererAddUpdateClosure(update))
    element.enabled.change.advise(lifetime, BeCheckBoxRendererAddUpdateClosure2(update))
  }

  override fun reset(component: JComponent?, value: BeCheckbox, settings: RdCellSettings): JComponent {
    val element = getElement(settings.isEditor, value)
    return element.apply {
      // true maps to SELECTED and false to NOT_SELECTED; null, the undecided value, maps to
      // DONT_CARE.
      state = when (value.property.value) {
        true -> ThreeStateCheckBox.State.SELECTED
        false -> ThreeStateCheckBox.State.NOT_SELECTED
        else -> ThreeStateCheckBox.State.DONT_CARE
      }
      isEnabled = value.enabled.value
      // Without opacity the selection background set below would not be painted.
      isOpaque = true
      background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
      foreground = BeGridUI.getForeground(settings.isSelected, settings.hasFocus)
      // No listener is added when only drawing, or when the owner is unknown.
      if (settings.isEditor && component != null) {
        addItemListener(BeCheckBoxRendererResetInlinedApplyLambda1(this, this@BeCheckBoxRenderer, settings, value, component))
      }
    }
  }
}
