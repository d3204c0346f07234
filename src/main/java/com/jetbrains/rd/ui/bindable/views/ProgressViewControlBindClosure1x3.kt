/*
 * Copies a nullable string into the label's text property, writing an empty string for null.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeLabel

internal class ProgressViewControlBindClosure1x3(private val beLabel: BeLabel) : (String?) -> Unit {
  override fun invoke(it: String?) {
    beLabel.text.set(it ?: "")
  }
}
