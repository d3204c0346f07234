/*
 * Callback taking a Lifetime and a nullable string, and setting that string as a JLabel's tooltip.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.util.lifetime.Lifetime

import javax.swing.JLabel

internal class IconTooltipSetter(private val label: JLabel) : Function2<Lifetime, String?, Unit> {
    public override fun invoke(lifetime: Lifetime, text: String?) {
  label.setToolTipText(text)
  }
}
