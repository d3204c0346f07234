package com.jetbrains.rd.ui.bindable.views.contextProviders

import com.intellij.openapi.project.Project
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.BeComponentPopupContext
import java.awt.Dimension
import java.awt.GraphicsEnvironment
import java.awt.KeyboardFocusManager
import java.awt.Point

/** Where a popup of a component context shows: under the focused component, or above it when the screen has no room below. */
object BeContextProvider {
  fun getContextFromPoint(project: Project, context: BeComponentPopupContext, size: Dimension): RelativePoint? {
    val component = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner ?: return null
    if (!component.isShowing) return null
    val below = component.locationOnScreen.y + component.height + size.height <= GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds.maxY
    return RelativePoint(component, Point(0, if (below) component.height else -size.height))
  }
}
