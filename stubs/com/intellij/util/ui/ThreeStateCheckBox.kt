// Stand-in for the IDE platform's ThreeStateCheckBox: a JCheckBox that may also be in a "don't care" state; a click makes it selected or not selected.
package com.intellij.util.ui

import javax.swing.JCheckBox

class ThreeStateCheckBox : JCheckBox() {
  enum class State { SELECTED, NOT_SELECTED, DONT_CARE }

  private var dontCare = false

  var state: State
    get() = if (dontCare) State.DONT_CARE else if (isSelected) State.SELECTED else State.NOT_SELECTED
    set(value) {
      isSelected = value == State.SELECTED
      dontCare = value == State.DONT_CARE
      repaint()
    }

  override fun setSelected(b: Boolean) {
    dontCare = false
    super.setSelected(b)
  }

  // A click toggles the button's model directly: it also leaves the "don't care" state
  override fun fireItemStateChanged(event: java.awt.event.ItemEvent) {
    dontCare = false
    super.fireItemStateChanged(event)
  }
}
