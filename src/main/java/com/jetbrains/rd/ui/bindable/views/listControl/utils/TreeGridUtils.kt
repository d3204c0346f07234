package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component
import java.awt.Rectangle
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.SwingUtilities

/**
 * The components from [component] up its parents to [root]; the renderer components of a cell have no parent,
 * so the walk stops at the last one.
 */
fun pathToRoot(component: Component, root: Component): List<Component> {
  val path = ArrayList<Component>()
  var current: Component? = component
  while (current != null) {
    path.add(current)
    if (current === root) break
    current = current.parent
  }
  return path
}

/**
 * Lays [rendererComponent] out in the cell [cellBounds] of its owner and returns its deepest child under the point of [event].
 */
fun getDeepestRendererComponentByEvent(owner: JComponent, rendererComponent: JComponent, cellBounds: Rectangle, event: MouseEvent): Component? {
  rendererComponent.setBounds(0, 0, cellBounds.width, cellBounds.height)
  rendererComponent.validate()
  val point = SwingUtilities.convertPoint(event.component, event.point, owner)
  return SwingUtilities.getDeepestComponentAt(rendererComponent, point.x - cellBounds.x, point.y - cellBounds.y)
}
