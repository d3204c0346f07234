package com.jetbrains.rd.ui.bindable.views.customControls

import com.jetbrains.rd.util.reactive.Property
import javax.swing.JToggleButton

/** A toggle button with an icon and text whose pressed state is [isChecked], both ways. */
class IconToggleButton : JToggleButton() {
  val isChecked = Property(false)

  init {
    addItemListener { isChecked.set(isSelected) }
    isChecked.change.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { if (isSelected != it) isSelected = it }
  }
}
