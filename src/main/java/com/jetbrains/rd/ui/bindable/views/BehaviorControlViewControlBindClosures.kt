package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeActionListener
import java.awt.event.FocusAdapter
import java.awt.event.FocusEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

/** Fires the listener on a click. */
internal class BehaviorControlViewControlBindClosure1x1x1(private val listener: BeActionListener) : MouseAdapter() {
  override fun mouseClicked(e: MouseEvent) {
    if (e.clickCount == 1) listener.triggered.fire(Unit)
  }
}

/** Fires the listener on a double click of the component it is installed on. */
internal class BehaviorControlViewControlBindClosure1x1x2(private val listener: BeActionListener) : MouseAdapter() {
  override fun mouseClicked(e: MouseEvent) {
    if (e.clickCount == 2) listener.triggered.fire(Unit)
  }

  fun installOn(component: JComponent) = component.addMouseListener(this)
}

/** Fires the listener when the component gains focus. */
internal class BehaviorControlViewControlBindClosure1x1x3(private val listener: BeActionListener) : FocusAdapter() {
  override fun focusGained(e: FocusEvent) = listener.triggered.fire(Unit)
}

/** Fires the listener when the component loses focus. */
internal class BehaviorControlViewControlBindClosure1x1x4(private val listener: BeActionListener) : FocusAdapter() {
  override fun focusLost(e: FocusEvent) = listener.triggered.fire(Unit)
}
