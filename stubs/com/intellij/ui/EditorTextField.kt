// Stand-in for the IDE platform's EditorTextField: a one-line editor over a Document, shown as a Swing text field kept in step with the document, caret and selection.
package com.intellij.ui

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.SelectionModel
import com.intellij.openapi.editor.event.DocumentEvent
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.util.Key
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.border.Border
import javax.swing.event.DocumentEvent as SwingDocumentEvent
import javax.swing.event.DocumentListener as SwingDocumentListener

open class EditorTextField(val document: Document = DocumentImpl("")) : JPanel(BorderLayout()) {
  /**
   * The visible field here is a plain JTextField kept in step with the document, where the IDE
   * shows a real editor component.
   */
  private val textField = JTextField()
  private var syncing = false

  /**
   * Unlike the IDE's EditorTextField, which creates its editor only once the field is added to a
   * shown hierarchy and gives null before that, this stub creates the editor at once and never
   * gives null.
   */
  val editor: EditorEx? = FieldEditor()
  val focusTarget: JComponent get() = textField
  val component: JComponent get() = this

  open var text: String
    get() = document.text
    set(value) = document.setText(value)

  var caretPosition: Int
    get() = editor!!.caretModel.offset
    set(value) = editor!!.caretModel.moveToOffset(value)

  init {
    add(textField, BorderLayout.CENTER)
    textField.text = document.text
    document.addDocumentListener(object : DocumentListener {
      override fun documentChanged(event: DocumentEvent) = sync { if (textField.text != document.text) textField.text = document.text }
    })
    textField.document.addDocumentListener(object : SwingDocumentListener {
      override fun insertUpdate(e: SwingDocumentEvent) = fromField()
      override fun removeUpdate(e: SwingDocumentEvent) = fromField()
      override fun changedUpdate(e: SwingDocumentEvent) = fromField()
    })
    textField.addCaretListener { e ->
      sync {
        editor!!.caretModel.moveToOffset(e.dot)
        editor.selectionModel.setSelection(minOf(e.dot, e.mark), maxOf(e.dot, e.mark))
      }
    }
    editor!!.caretModel.addCaretListener { e -> sync { if (e.offset <= textField.text.length) textField.caretPosition = e.offset } }
    editor.selectionModel.addSelectionListener { e -> sync { textField.select(e.startOffset, e.endOffset) } }
  }

  private fun fromField() = sync { if (textField.text != document.text) document.setText(textField.text) }

  private fun sync(action: () -> Unit) {
    if (syncing) return
    syncing = true
    try { action() } finally { syncing = false }
  }

  fun addDocumentListener(listener: DocumentListener) = document.addDocumentListener(listener)

  fun removeDocumentListener(listener: DocumentListener) = document.removeDocumentListener(listener)

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    textField.isEnabled = enabled
  }

  private inner class FieldEditor : EditorEx {
    private val userData = HashMap<Key<*>, Any?>()

    override val caretModel = CaretModel { document.text }
    override val selectionModel = SelectionModel()
    override val document: Document get() = this@EditorTextField.document
    override val component: JComponent get() = textField

    @Suppress("UNCHECKED_CAST")
    override fun <T> getUserData(key: Key<T>): T? = userData[key] as T?

    override fun setBorder(border: Border?) {
      textField.border = border
    }
  }
}
