package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.SearchTextField
import com.jetbrains.ide.model.uiautomation.BeSearchBox
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.execute
import java.awt.event.KeyEvent

class SearchBoxTextField(
  private val changeFromUI: UpdateFlag,
  private val viewModel: BeSearchBox,

  allowOrder: Boolean
) : SearchTextField(allowOrder) {
  // Pushes the field's text to the view model, marking the change as coming from the UI
  private fun updateModel() = execute(changeFromUI) { viewModel.text.set(this.text) }

  override fun preprocessEventForTextField(e: KeyEvent?): Boolean {
    updateModel()
    return super.preprocessEventForTextField(e)
  }

  override fun onFieldCleared() {
    super.onFieldCleared()
    updateModel()
  }
}
