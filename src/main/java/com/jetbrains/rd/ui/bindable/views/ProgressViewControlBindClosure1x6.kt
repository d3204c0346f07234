/*
 * Copies a nullable string into the label's text property.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeLabel

class ProgressViewControlBindClosure1x6(private val beLabel: BeLabel) : (String?) -> Unit {
  override fun invoke(value: String?) {
    // Null is stored as an empty string.
    beLabel.text.set(value ?: "")
  }
}
