/*
 * Creates a radio button labelled with whatever text getText returns for the value.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeRadioButton

class BeDslTogglesRadioGroupClosure7(private val getText: (Enum<*>) -> String) : (Enum<*>) -> BeRadioButton {
  override fun invoke(value: Enum<*>): BeRadioButton {
    return radiobutton(getText(value))
  }
}
