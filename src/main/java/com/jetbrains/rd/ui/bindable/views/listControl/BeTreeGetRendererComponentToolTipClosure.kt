/*
 * Reads a component's tooltip text, giving null for anything that isn't a JComponent.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import java.awt.Component
import javax.swing.JComponent

internal object BeTreeGetRendererComponentToolTipClosure : (Component) -> String? {
  override fun invoke(component: Component): String? = (component as? JComponent)?.toolTipText
}
