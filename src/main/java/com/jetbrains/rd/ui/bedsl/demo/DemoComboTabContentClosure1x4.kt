/*
 * Builds a horizontal row holding two comboboxes bound to the demo model: one over the string
 * property with the parent's mutable strings, and one over the int property whose items render as
 * labels made from the number plus a shared suffix.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.label

internal class DemoComboTabContentClosure1x4(internal val parent: DemoComboTabContentClosure, ) : () -> BeControl {
  override open operator fun invoke(): BeControl {
    val comboboxWithStrings: BeComboBox? = combobox(parent.parent.model.stringProperty,
      (parent.lifetime), parent.mutableStrings)
    val comboboxWithInts: BeComboBox? = combobox(parent.parent.model.intProperty,
      (parent.lifetime), parent.mutableInts) { it: Int ->
      label((it.toString() + itemLabelSuffix))
    }
    // Both combobox calls return nullable results, and the !! assertions make a null from either
    // one throw before the panel is built.
    return horizontalGrid(DemoComboTabComboPanel(this, comboboxWithStrings!!, comboboxWithInts!!))
  }
}

/**
 * Computed once, when the file's top-level state initializes, and reused for every int item label.
 */
private val itemLabelSuffix: kotlin.String = decodeItemLabelSuffix()

// Decodes the encoded suffix appended to each integer item's label
private fun decodeItemLabelSuffix(): kotlin.String {
  return "".toCharArray().mapIndexed { index: kotlin.Int, c: kotlin.Char ->
    ('R'.toInt() xor when (index % 7) { 0 -> 1; 1 -> 90; 2 -> 117; 3 -> 91; 4 -> 5; 5 -> 9; else -> 24 } xor c.toInt()).toChar()
  }.joinToString (separator = "", prefix = "", postfix = "")
}
