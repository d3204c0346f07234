/*
 * Handles a selected index. For example, index 2 receives t = 2 and turns on, while t = 0 turns it
 * off.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeRadioButton

internal class BeDslTogglesRadioGroupSpecialInlinedMapIndexedLambda8x2x1(private val index: Int, private val rb: BeRadioButton, private val `this$0`: RadioGroup82) :
  (Int) -> Unit {
  override fun invoke(t: Int) {
    if (index != t) {
      rb.property.value = false
      return
    }

    // Only the switch-on is run through the outer local cookie's Execute.
    `this$0`.`this$0`.localCookie.Execute { rb.property.value = true }
  }
}
