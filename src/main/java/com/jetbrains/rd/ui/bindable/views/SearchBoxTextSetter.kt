package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag

internal class SearchBoxTextSetter(
  private val changeFromUI: UpdateFlag,
  private val searchTextField: SearchBoxTextField
) : (String) -> Unit {
  override fun invoke(text: String) {
    // Skip model updates that were triggered by the field itself
    if (changeFromUI.happening) return
    searchTextField.text = text
  }
}
