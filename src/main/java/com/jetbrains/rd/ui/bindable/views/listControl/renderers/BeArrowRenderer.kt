/*
 * Draws an arrow control as an arrow button, taken from getElement by editor flag. addUpdate asks
 * for a redraw when the arrow is clicked or its orientation changes. reset sets direction, enabled
 * state and background on every draw. As an in-place editor with a known owner, it also adds a
 * mouse listener built from the model, the cell settings and the owning tree or table.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.ArrowOrientation
import com.jetbrains.ide.model.uiautomation.BeArrowControl
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.SwingConstants
import javax.swing.plaf.basic.BasicArrowButton

class BeArrowRenderer : RdMultiRenderer<BasicArrowButton, BeArrowControl>() {
  override fun isEditable(): Boolean = true

  override fun containsEditor(model: BeArrowControl): Boolean = true

  /**
   * The initial direction is a placeholder; reset sets the real one on every draw.
   */
  override fun getNewInstance(isEditor: Boolean, model: BeArrowControl): BasicArrowButton = BasicArrowButton(SwingConstants.EAST)

  override fun addUpdate(element: BeArrowControl, lifetime: Lifetime, update: () -> Unit) {
    element.click.advise(lifetime, BeArrowRendererAddUpdateClosure(update))
    element.orientation.change.advise(lifetime, BeArrowRendererAddUpdateClosure2(update))
  }

  override fun reset(component: JComponent?, value: BeArrowControl, settings: RdCellSettings): JComponent =
    getElement(settings.isEditor, value).apply {
      direction = value.orientation.value.toDirection()
      isEnabled = value.enabled.value
      background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
      // Without an owning tree or table no mouse listener is added.
      if (settings.isEditor && component != null) {
        addMouseListener(BeArrowRendererResetInlinedApplyLambda1(value, settings, component))
      }
    }

  /**
   * Maps each of the four orientations to its Swing compass constant, for example Up to NORTH.
   */
  private fun ArrowOrientation.toDirection(): Int = when (this) {
    ArrowOrientation.Up -> SwingConstants.NORTH
    ArrowOrientation.Down -> SwingConstants.SOUTH
    ArrowOrientation.Left -> SwingConstants.WEST
    ArrowOrientation.Right -> SwingConstants.EAST
  }
}
