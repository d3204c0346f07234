/*
 * Callback that writes each received string into a TitledSeparator as its header text.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.TitledSeparator

internal class HeaderTextSetter(private val separator: TitledSeparator) : Function1<String, Unit> {
    public override fun invoke(text: String) {
  separator.setText(text)
  }
}
