/*
 * Shows a loaded popup on the Swing event thread, placing it according to the popup context in the
 * outer model. PopupShower receives a DataContext and queues a Task. The Task skips disposed
 * popups, then maps each context kind to a placement call. It falls back to
 * showInBestPositionFor(dataContext) when the context is absent or unmatched, or when mouse or
 * screen-point placement has no component.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.jetbrains.ide.model.uiautomation.BeComponentPopupContext
import com.jetbrains.ide.model.uiautomation.BeFocusCenterPopupContext
import com.jetbrains.ide.model.uiautomation.BeMousePositionPopupContext
import com.jetbrains.ide.model.uiautomation.BeScreenPointPopupContext
import com.jetbrains.ide.model.uiautomation.BeWindowCenterPopupContext
import com.jetbrains.rd.ui.bindable.views.contextProviders.BeContextProvider
import java.awt.MouseInfo
import java.awt.Point
import java.util.function.Consumer
import javax.swing.SwingUtilities

internal class PopupShower(private val scope: LoadAndShowPopupScope) : Consumer<DataContext> {
  override fun accept(dataContext: DataContext) {
    // Deferring with invokeLater makes the popup show on the event dispatch thread, whichever
    // thread delivers the data context.
    SwingUtilities.invokeLater(Task(scope, dataContext))
  }

  private class Task(private val scope: LoadAndShowPopupScope, private val dataContext: DataContext) : Runnable {
    override fun run() {
      val popup = scope.popup
      // The popup may be disposed before the queued task runs, and it must not be shown then.
      if (popup.isDisposed) return

      val context = scope.outer.model.context.valueOrNull
      // Falls back to the most recently focused window when no component has focus
      val ideFrame = WindowManagerEx.getInstanceEx().getFocusedComponent(null as Project?)
                     ?: WindowManagerEx.getInstanceEx().mostRecentFocusedWindow
      val component = ideFrame

      if (context is BeFocusCenterPopupContext) {
        popup.showInFocusCenter()
      }
      else if (context is BeWindowCenterPopupContext) {
        popup.showCenteredInCurrentWindow(scope.outer.project)
      }
      else if (context is BeComponentPopupContext) {
        val point = BeContextProvider.getContextFromPoint(scope.outer.project, context, popup.content.preferredSize)
        // When the component context gives no point, the popup is centered in the current window
        // instead.
        if (point != null) {
          popup.show(point)
        }
        else {
          popup.showCenteredInCurrentWindow(scope.outer.project)
        }
      }
      else if (context is BeMousePositionPopupContext) {
        if (component != null) {
          // The pointer location is read when the task runs, not when accept was called.
          val mousePoint = MouseInfo.getPointerInfo().location
          popup.showInScreenCoordinates(component, mousePoint)
        }
        else {
          popup.showInBestPositionFor(dataContext)
        }
      }
      else if (context is BeScreenPointPopupContext) {
        if (component != null) {
          popup.showInScreenCoordinates(component, Point(context.x, context.y))
        }
        else {
          popup.showInBestPositionFor(dataContext)
        }
      }
      else {
        // A null or unmatched context lands here.
        popup.showInBestPositionFor(dataContext)
      }
    }
  }
}
