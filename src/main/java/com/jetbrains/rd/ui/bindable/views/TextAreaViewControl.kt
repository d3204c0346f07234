/*
 * Binds a text area model to a JBTextArea, mirroring the text both ways and applying visibility,
 * tooltip and enabled state. A single guard object is used in both directions, so neither
 * direction re-enters the other.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBTextArea
import com.jetbrains.ide.model.uiautomation.BeTextArea
import com.jetbrains.rd.platform.util.noReenter
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/** A text area showing the model's text; typing writes it back while the lifetime lives. */
class TextAreaViewControl(private val project: Project) : ViewBinder<BeTextArea> {
  override fun bind(viewModel: BeTextArea, lifetime: Lifetime): JComponent {
    val component = JBTextArea()
    val guard = Any()
    viewModel.visible.advise(lifetime, TextAreaViewControlBind3(component))
    viewModel.tooltip.advise(lifetime, TextAreaViewControlBind4(component))
    viewModel.enabled.advise(lifetime) { component.isEnabled = it }
    // Writing only when the text differs avoids resetting an equal text. The guard keeps the
    // document events raised by this write from being sent back to the model.
    viewModel.text.advise(lifetime) { text -> guard.noReenter { if (component.text != text) component.text = text } }
    component.document.addDocumentListener(object : DocumentListener {
      // After the lifetime ends, edits stop reaching the model, although the listener stays on the
      // document.
      private fun changed() { if (lifetime.isAlive) guard.noReenter { viewModel.text.set(component.text) } }
      override fun insertUpdate(e: DocumentEvent) = changed()
      override fun removeUpdate(e: DocumentEvent) = changed()
      override fun changedUpdate(e: DocumentEvent) = changed()
    })
    return component
  }
}
