/*
 * Binds a text box model to this field for a lifetime. Text edits and caret moves both go through
 * one model-update helper, called with true for a document change and false for a caret move. The
 * model's text, enabled state and completion items come back through advise subscriptions, and its
 * validation message becomes the tooltip. The editor listeners are removed explicitly when the
 * lifetime ends.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.editor.event.CaretListener
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination

/** The text box of a [BeTextBox]: text both ways, caret, enabled state, validation message and completion items. */
class TextBoxControlJb(private val model: BeTextBox, lifetime: Lifetime) : TextBoxControl() {
  var localCookie = false

  init {
    val toModel = TextBoxControlJbInit(this, model)
    val documentListener = object : DocumentListener {
      override fun documentChanged(event: DocumentEvent) = toModel(true)
    }
    addDocumentListener(documentListener)
    val caretListener = CaretListener { toModel(false) }
    // The field must already have an editor when it is constructed.
    editor!!.caretModel.addCaretListener(caretListener)
    // The model subscriptions below end with the lifetime on their own, but the editor listeners
    // must be removed by hand.
    lifetime.onTermination {
      removeDocumentListener(documentListener)
      editor.caretModel.removeCaretListener(caretListener)
    }
    focusTarget.addKeyListener(TextBoxControlJbRegisterEditorListenersClosure2(this))
    model.text.advise(lifetime, TextBoxControlJbInit5(this))
    model.enabled.advise(lifetime, TextBoxControlJbInit6(this, model))
    model.completionItems.advise(lifetime, TextBoxControlJbInit4(this))
    val validation = TextBoxControlJbInitClosure10(this, model)
    // A missing result or message clears the tooltip.
    model.validationResult.advise(lifetime) { toolTipText = validation.get()?.message }
  }
}
