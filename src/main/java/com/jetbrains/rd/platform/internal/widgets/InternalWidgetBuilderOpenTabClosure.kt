/*
 * A button listener that holds everything openTab needs. Each click calls builder.openTab with the
 * same button, name and factory, so every opening creates a new widget.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.JButton

internal class InternalWidgetBuilderOpenTabClosure(
  private val builder: InternalWidgetBuilder,
  private val button: JButton,
  private val name: String,
  private val createWidget: (Lifetime) -> InternalWidget
) : ActionListener {
  override fun actionPerformed(e: ActionEvent?) {
    builder.openTab(button, name, createWidget)
  }
}
