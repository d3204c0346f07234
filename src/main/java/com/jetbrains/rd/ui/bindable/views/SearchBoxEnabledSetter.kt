/*
 * Turns a Boolean callback into enabling or disabling the wrapped search field.
 */
package com.jetbrains.rd.ui.bindable.views

internal class SearchBoxEnabledSetter(private val searchTextField: SearchBoxTextField) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    searchTextField.isEnabled = enabled
  }

}
