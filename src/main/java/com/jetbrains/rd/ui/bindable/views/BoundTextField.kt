package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.event.CaretListener
import com.intellij.openapi.editor.event.SelectionListener
import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeTextControl
import kotlin.jvm.internal.Ref

/** The editor field of a text control: its caret and selection reach the model's settings unless [localCookie] says the model is writing. */
open class BoundTextField(private val localCookie: Ref.BooleanRef, private val viewModel: BeTextControl) : EditorTextField() {
  val caretListener = CaretListener { e ->
    if (!localCookie.element) viewModel.settings.caret.set(e.offset)
  }

  val selectionListener = SelectionListener { e ->
    if (!localCookie.element) viewModel.settings.selectionLength.set(e.endOffset - e.startOffset)
  }

  init {
    editor!!.caretModel.addCaretListener(caretListener)
    editor.selectionModel.addSelectionListener(selectionListener)
  }

  fun removeSelection() = editor!!.selectionModel.removeSelection()
}

/** The field of a [TextControlViewControl]. */
class TextControlViewControlBindTextField1(localCookie: Ref.BooleanRef, viewModel: BeTextControl) : BoundTextField(localCookie, viewModel)

/** The field of a [TextControlWithLanguageViewControl]. */
class TextControlWithLanguageViewControlBindTextField(localCookie: Ref.BooleanRef, viewModel: BeTextControl) : BoundTextField(localCookie, viewModel)
