/*
 * Builds an editable combobox with no bound property, using the strings and lifetime of the
 * closure three parent levels up; every value passed to its setter becomes the given label's text
 * through setText.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bedsl.dsl.editableCombobox
import com.jetbrains.rd.ui.bedsl.dsl.setText

internal class DemoComboTabContentClosure1x5x1x3(private val parent: DemoComboTabContentClosure1x5x1, private val labelWithResult2: BeLabel, ) : () -> BeControl {
  override open operator fun invoke(): BeControl {
    return editableCombobox((parent.parent.parent.lifetime), parent.parent.parent.strings,
      setter = { it: String ->
        setText(labelWithResult2, it)
      })
  }
}
