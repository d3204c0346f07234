package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.components.JBRadioButton
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import java.awt.event.ItemEvent
import java.awt.event.ItemListener

internal class RadioButtonViewControlBind6(private val result: JBRadioButton, private val viewModel: BeRadioButton) : ItemListener {

  override fun itemStateChanged(it: ItemEvent) {
    if (result.isSelected) {
      viewModel.property.set(result.isSelected)
    }
    else {
      // a radio button cannot be deselected by the user; restore the model's state
      result.isSelected = viewModel.property.value
      result.repaint()
    }
  }
}
