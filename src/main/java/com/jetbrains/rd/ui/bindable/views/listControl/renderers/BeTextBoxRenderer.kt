/*
 * Draws a text-box control as an EditorTextField, with editor settings applied by a helper when
 * the field is made. reset copies the text and enabled state on every draw. As an in-place editor,
 * it adds a document listener that writes the field's whole text to the model after each change.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Draws a text box's text in a cell; as an editor, typed text goes to the model. */
class BeTextBoxRenderer : RdMultiRenderer<EditorTextField, BeTextBox>() {
  override fun isEditable(): Boolean = true

  /**
   * A read-only text box gets no in-place editor.
   */
  override fun containsEditor(model: BeTextBox): Boolean = !model.settings.readonly.value

  override fun getNewInstance(isEditor: Boolean, model: BeTextBox): EditorTextField = EditorTextField().apply {
    // Needs the new field to have an editor at once, or the !! throws.
    BeTextBoxRendererGetNewInstance1.customizeSettings(editor!!)
  }

  override fun addUpdate(element: BeTextBox, lifetime: Lifetime, update: () -> Unit) {
    element.text.change.advise(lifetime) { update() }
  }

  override fun reset(component: JComponent?, value: BeTextBox, settings: RdCellSettings): JComponent {
    val field = getElement(settings.isEditor, value)
    field.text = value.text.value
    field.isEnabled = value.enabled.value
    if (settings.isEditor) {
      field.addDocumentListener(object : DocumentListener {
        // Each edit sends the whole text, not only the changed part.
        override fun documentChanged(event: DocumentEvent) = value.text.set(field.text)
      })
    }
    return field
  }
}
