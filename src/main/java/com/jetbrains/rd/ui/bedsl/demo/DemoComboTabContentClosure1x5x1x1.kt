/*
 * Builds an editable combobox that reads and writes the given string property, offering the
 * strings and lifetime of the closure three parent levels up.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.editableCombobox
import com.jetbrains.rd.util.reactive.Property

internal class DemoComboTabContentClosure1x5x1x1(private val parent: DemoComboTabContentClosure1x5x1, private val stringProperty: Property<String>, ) : () -> BeControl {
  override open operator fun invoke(): BeControl {
    return editableCombobox(stringProperty, (parent.parent.parent.lifetime), parent.parent.parent.strings)
  }
}
