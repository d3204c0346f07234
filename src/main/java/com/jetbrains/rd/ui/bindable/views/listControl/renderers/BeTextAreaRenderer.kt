/*
 * Draws a text-area control as a read-only JTextArea from getElement that wraps long lines at word
 * boundaries. Text changes trigger the cell's redraw, and reset copies the text and cell colours
 * on each draw. The renderer reports itself as not editable and contains no editor.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeTextArea
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JTextArea

class BeTextAreaRenderer : RdMultiRenderer<JTextArea, BeTextArea>() {
  override fun isEditable(): Boolean = false

  override fun containsEditor(model: BeTextArea): Boolean = false

  /**
   * With word wrapping, a line breaks between words instead of inside them.
   */
  override fun getNewInstance(isEditor: Boolean, model: BeTextArea): JTextArea = JTextArea().apply {
    isEditable = false
    lineWrap = true
    wrapStyleWord = true
  }

  override fun addUpdate(element: BeTextArea, lifetime: Lifetime, update: () -> Unit) {
    element.text.change.advise(lifetime, BeTextAreaRendererAddUpdate1(update))
  }

  override fun reset(component: JComponent?, value: BeTextArea, settings: RdCellSettings): JComponent =
    getElement(settings.isEditor, value).apply {
      text = value.text.value
      background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
      foreground = BeGridUI.getForeground(settings.isSelected, settings.hasFocus)
    }
}
