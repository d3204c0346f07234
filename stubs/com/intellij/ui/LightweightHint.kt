// Stand-in for the IDE platform's LightweightHint: a component shown in a small window near the caret until hidden.
package com.intellij.ui

import java.awt.KeyboardFocusManager
import java.awt.Point
import java.util.EventObject
import javax.swing.JComponent
import javax.swing.JWindow

fun interface HintListener {
  fun hintHidden(event: EventObject)
}

open class LightweightHint(val component: JComponent) {
  private val listeners = mutableListOf<HintListener>()
  private var window: JWindow? = null

  fun addHintListener(listener: HintListener) {
    listeners.add(listener)
  }

  fun show(screenPoint: Point, hintHint: HintHint) {
    hintHint.textBg?.let { component.background = it }
    // Always a separate window here, while the IDE draws the hint in the layered pane when it
    // fits.
    val window = JWindow(KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow)
    window.contentPane.add(component)
    window.pack()
    window.location = screenPoint
    window.isVisible = true
    this.window = window
  }

  fun hide() {
    val window = window ?: return
    this.window = null
    window.dispose()
    listeners.forEach { it.hintHidden(EventObject(this)) }
  }
}
