/*
 * Builds a label whose text follows the given string property, kept subscribed for the lifetime of
 * the closure three parent levels up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.reactive.Property

internal class DemoComboTabContentClosure1x5x1x2(private val parent: DemoComboTabContentClosure1x5x1, private val stringProperty: Property<String>, ) : () -> BeControl {
  override open operator fun invoke(): BeControl {
    return label(stringProperty, (parent.parent.parent.lifetime))
  }
}
