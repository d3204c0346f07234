/*
 * Binds text-control models to BoundTextField editors. Both binders install pushTextToModel, which
 * sends the document text to the model on each change unless a writing predicate says the model is
 * the writer, and a closure removes that listener when the lifetime ends. bindCaretAndEnabled then
 * wires selection and enabled state and removes the editor listeners on termination.
 * TextControlViewControl guards the text with its own modelWriting flag and guards caret and
 * selection with localCookie. TextControlWithLanguageViewControl uses localCookie for all of them
 * and returns a panel holding the field and its signature.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeTextControl
import com.jetbrains.ide.model.uiautomation.BeTextControlWithLanguage
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import java.awt.BorderLayout
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import kotlin.jvm.internal.Ref

/** Typed text goes to the model's text unless the model is writing it. */
private fun BoundTextField.pushTextToModel(viewModel: BeTextControl, lifetime: Lifetime, writing: () -> Boolean): DocumentListener {
  val listener = object : DocumentListener {
    override fun documentChanged(event: DocumentEvent) {
      // Sends the full text, not just the change, on each document event.
      if (!writing()) viewModel.text.set(document.text)
    }
  }
  addDocumentListener(listener)
  // Returned so the caller can remove it when the lifetime ends.
  return listener
}

/** Binds the field's caret, selection and enabled state to the model for [lifetime]. */
private fun BoundTextField.bindCaretAndEnabled(localCookie: Ref.BooleanRef, viewModel: BeTextControl, lifetime: Lifetime) {
  viewModel.settings.selectionLength.change.advise(lifetime, CaretSelectionSync(localCookie, this, viewModel))
  viewModel.enabled.advise(lifetime, EnabledBinding(this))
  // Requires the field's editor to exist; the editor listeners are removed only at termination.
  lifetime.onTermination(EditorListenersRemoval(editor!!, this))
}

/** Shows a [BeTextControl] in an editor field: text and caret both ways, selection and enabled state. */
class TextControlViewControl(private val project: Project) : ViewBinder<BeTextControl> {
  override fun bind(viewModel: BeTextControl, lifetime: Lifetime): JComponent {
    val localCookie = Ref.BooleanRef()
    // Starts false. The predicate treats null like false, since only true means the model is
    // writing.
    val modelWriting = AtomicReference<Boolean?>(false)
    val textField = TextControlViewControlBindTextField1(localCookie, viewModel)
    val listener = textField.pushTextToModel(viewModel, lifetime) { modelWriting.get() == true }
    viewModel.text.advise(lifetime, TextControlViewControlBindClosure(modelWriting, textField))
    lifetime.onTermination(TextControlViewControlBindClosure2(textField, listener))
    viewModel.settings.caret.advise(lifetime, TextControlViewControlBindClosure3(modelWriting, textField))
    textField.bindCaretAndEnabled(localCookie, viewModel, lifetime)
    return textField
  }
}

/** Shows a [BeTextControlWithLanguage]: an editor field with the signature beside it; while it has focus the Find action's shortcuts work in it. */
class TextControlWithLanguageViewControl(private val project: Project) : ViewBinder<BeTextControlWithLanguage> {
  override fun bind(viewModel: BeTextControlWithLanguage, lifetime: Lifetime): JComponent {
    val localCookie = Ref.BooleanRef()
    val textField = TextControlWithLanguageViewControlBindTextField(localCookie, viewModel)
    // The panel, not the field, is returned, and it takes the signature and enabled state.
    val result = TextControlWithLanguageViewControlBind1(textField)
    val listener = textField.pushTextToModel(viewModel, lifetime) { localCookie.element }
    viewModel.text.advise(lifetime, TextControlWithLanguageViewControlBind3(localCookie, textField))
    lifetime.onTermination(TextControlWithLanguageViewControlBind4(textField, listener))
    viewModel.signature.advise(lifetime, TextControlWithLanguageViewControlBind2(result))
    viewModel.enabled.advise(lifetime, TextControlWithLanguageViewControlBind6(result))
    // No focus listener is added when no action is registered under FIND_ACTION_ID.
    ActionManager.getInstance().getAction(FIND_ACTION_ID)?.let { textField.focusTarget.addFocusListener(TextControlWithLanguageViewControlBind5(textField, it, lifetime)) }
    textField.bindCaretAndEnabled(localCookie, viewModel, lifetime)
    return result
  }

  companion object {
    const val FIND_ACTION_ID = "Find"
  }
}

/** A text field with the signature of its language's element beside it. */
class TextControlWithLanguageViewControlBind1(textField: JComponent) : JPanel(BorderLayout()) {
  private val signature = JLabel()

  init {
    add(textField, BorderLayout.CENTER)
    add(signature, BorderLayout.EAST)
  }

  /**
   * The only place where the signature label's text changes.
   */
  fun setSignature(text: String) {
    signature.text = text
  }
}
