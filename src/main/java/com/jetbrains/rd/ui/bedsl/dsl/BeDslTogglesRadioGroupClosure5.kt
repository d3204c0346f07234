/*
 * Creates one radio button per enum value in selected, keeping the input order, and subscribes two
 * listeners per button for the given lifetime. One listener watches the button's own property and
 * receives the value and this closure. The other watches changes of the shared group property and
 * also receives the button.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

internal class BeDslTogglesRadioGroupClosure5(
  val selected: List<Enum<*>>,
  val getRadioButton: (Enum<*>) -> BeRadioButton,
  val lifetime: Lifetime,
  val cookie: BeLocalCookie,
  val property: IProperty<*>,
) : () -> List<BeRadioButton> {

  override fun invoke(): List<BeRadioButton> {
    return selected.map {
          val button = getRadioButton(it)
          // keep the button and the group property in sync in both directions
          button.property.advise(lifetime, BeDslTogglesRadioGroupSpecialInlinedMapLambda5x1(it, this))
          // The listeners are registered before the button is returned, so they are active once
          // the list is built.
          property.change.advise(lifetime, BeDslTogglesRadioGroupSpecialInlinedMapLambda5x2(button, it, this))
          button
        }
  }

  private fun passThrough(it: RuntimeException): RuntimeException = it
}
