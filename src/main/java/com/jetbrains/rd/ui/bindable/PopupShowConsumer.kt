package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.jetbrains.ide.model.uiautomation.BeFocusCenterPopupContext
import com.jetbrains.ide.model.uiautomation.BePopupContext
import com.jetbrains.ide.model.uiautomation.BeScreenPointPopupContext
import com.jetbrains.ide.model.uiautomation.BeWindowCenterPopupContext
import java.awt.Point
import java.util.function.Consumer
import javax.swing.SwingUtilities

/**
 * Passed as a callback that receives a data context and shows the scope's popup once.
 */
internal class PopupShowConsumer(private val scope: LoadAndShowPopupScope) : Consumer<DataContext> {
    override fun accept(dataContext: DataContext) {
        // The popup is shown on the next event-dispatch turn, so by then it may be disposed or
        // answered; both are checked inside the deferred block.
        SwingUtilities.invokeLater {
            val popup = scope.popup
            if (popup.isDisposed) {
                return@invokeLater
            }

            // A result that is already set before the popup is displayed
            // means the popup is not shown at all
            if (scope.outer.model.result.valueOrNull != null) {
                return@invokeLater
            }

            // A popup for a screen point is shown at that point, owned by the last focused window. With no such
            // window, or for a null or unrecognised context, it is positioned from the data context handed to accept.
            when (val context = scope.outer.model.context.valueOrNull as BePopupContext?) {
                is BeFocusCenterPopupContext ->
                    popup.showInFocusCenter()
                is BeWindowCenterPopupContext ->
                    popup.showCenteredInCurrentWindow(scope.outer.project)
                is BeScreenPointPopupContext -> {
                    val owner = WindowManagerEx.getInstanceEx().mostRecentFocusedWindow
                    if (owner != null) popup.showInScreenCoordinates(owner, Point(context.x, context.y))
                    else popup.showInBestPositionFor(dataContext)
                }
                else ->
                    popup.showInBestPositionFor(dataContext)
            }
        }
    }
}
