/*
 * Draws a label cell with a SimpleColoredComponent from getElement. resetLabel holds the shared
 * drawing steps, which the rich-text renderer also calls. It clears old fragments, appends the
 * text, and sets the tooltip and background. reset adds the foreground colour only for labels.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.SimpleColoredComponent
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextSettings
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.icons.RdIconHost
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Draws a label cell: its text in the cell's colours. */
class BeLabelRenderer : RdMultiRenderer<SimpleColoredComponent, BeLabel>() {
  override fun isEditable(): Boolean = false

  override fun containsEditor(model: BeLabel): Boolean = false

  override fun getNewInstance(isEditor: Boolean, model: BeLabel) = SimpleColoredComponent()

  /**
   * Only text changes trigger a redraw; changes to the icon or tooltip wait for the next redraw of
   * the cell.
   */
  override fun addUpdate(element: BeLabel, lifetime: Lifetime, update: () -> Unit) = element.text.change.advise(lifetime) { update() }

  override fun reset(component: JComponent?, value: BeLabel, settings: RdCellSettings): JComponent =
    getElement(settings.isEditor, value).also {
      // resetLabel does not use the icon, icon host or text settings passed here.
      resetLabel(it, value.text.value, value.icon.value, settings, null, value.settings, value.tooltip.value)
      it.foreground = BeGridUI.getForeground(settings.isSelected, settings.hasFocus)
    }

  /**
   * Shared with BeRichTextRenderer, which flattens its parts to a string first.
   */
  companion object {
    @Suppress("UNUSED_PARAMETER")
    fun resetLabel(element: SimpleColoredComponent, text: String, icon: IconModel?, settings: RdCellSettings, iconHost: RdIconHost?, textSettings: BeTextSettings, tooltip: String?) {
      // The component is reused between draws, so old fragments must go before the new text is
      // appended.
      element.clear()
      element.append(text)
      element.toolTipText = tooltip
      element.background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
    }
  }
}
