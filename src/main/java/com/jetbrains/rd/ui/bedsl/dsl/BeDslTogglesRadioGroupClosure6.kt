/*
 * Turns an enum constant into its declared name.
 */
package com.jetbrains.rd.ui.bedsl.dsl

object BeDslTogglesRadioGroupClosure6 : (Enum<*>) -> String {
  override fun invoke(value: Enum<*>): String {
    return value.name
  }
}
