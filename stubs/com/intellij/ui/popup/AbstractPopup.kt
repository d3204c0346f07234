// Stand-in for the IDE platform's AbstractPopup: a real undecorated window with a title row, the content and an ad text, closed by cancel or OK.
package com.intellij.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.ActiveIcon
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.Pair
import com.intellij.ui.ActiveComponent
import com.intellij.ui.awt.RelativePoint
import java.awt.BorderLayout
import java.awt.Component
import java.awt.Dimension
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.event.ActionListener
import java.awt.event.InputEvent
import java.awt.event.KeyEvent
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JWindow
import javax.swing.KeyStroke

open class AbstractPopup : JBPopup {
  private lateinit var myContent: JComponent
  private var focused: Component? = null
  private var caption: String? = null
  private var cancelCallback: Computable<Boolean>? = null
  private var listeners: List<JBPopupListener> = emptyList()
  private var commandButton: ActiveComponent? = null
  private var cancelKeyEnabled = true
  private var minSize: Dimension? = null
  private var adText: String? = null
  private var keyboardActions: List<Pair<ActionListener, KeyStroke>> = emptyList()
  private var settingsButtons: Component? = null
  private var window: JWindow? = null

  private var disposed = false

  override fun getContent(): Component = myContent
  override fun isDisposed() = disposed
  override fun isVisible() = window?.isVisible == true

  /**
   * Most arguments, such as movable, resizable, cancelOnClickOutside, dimensionServiceKey and
   * alpha, are accepted but ignored in this stub, while the platform's popup honours them; only
   * the values stored below have any effect.
   */
  fun init(project: Project? = null, component: JComponent, preferredFocusedComponent: Component? = null, requestFocus: Boolean = true,
           focusable: Boolean = true, movable: Boolean = false, dimensionServiceKey: String? = null, resizable: Boolean = false,
           caption: String? = null, cancelCallback: Computable<Boolean>? = null, cancelOnClickOutside: Boolean = true,
           listeners: Set<Any> = emptySet(), useDimServiceForXYLocation: Boolean = false, commandButton: ActiveComponent? = null,
           cancelButton: Any? = null, cancelOnMouseOutCallback: Any? = null, cancelOnWindow: Boolean = false, titleIcon: ActiveIcon? = null,
           cancelKeyEnabled: Boolean = true, locateByContent: Boolean = false, placeWithinScreenBounds: Boolean = true,
           minSize: Dimension? = null, alpha: Float = 0f, maskProvider: Any? = null, inStack: Boolean = true, modalContext: Boolean = false,
           focusOwners: Array<Component> = emptyArray(), adText: String? = null, adTextAlignment: Int = 2, headerAlwaysFocusable: Boolean = false,
           keyboardActions: List<Pair<ActionListener, KeyStroke>> = emptyList(), settingsButtons: Component? = null, pinCallback: Any? = null,
           mayBeParent: Boolean = false, showShadow: Boolean = true, showBorder: Boolean = true, borderColor: Any? = null,
           cancelOnWindowDeactivation: Boolean = true, focusEventProvider: Any? = null): AbstractPopup {
    myContent = component
    focused = preferredFocusedComponent
    this.caption = caption
    this.cancelCallback = cancelCallback
    this.listeners = listeners.filterIsInstance<JBPopupListener>()
    this.commandButton = commandButton
    this.cancelKeyEnabled = cancelKeyEnabled
    this.minSize = minSize
    this.adText = adText
    this.keyboardActions = keyboardActions
    this.settingsButtons = settingsButtons
    return this
  }

  private fun showAt(screenPoint: Point) {
    if (isDisposed) return
    val owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow
    val panel = JPanel(BorderLayout())
    if (caption != null || commandButton != null || settingsButtons != null) {
      val title = JPanel(BorderLayout())
      settingsButtons?.let { title.add(it, BorderLayout.WEST) }
      title.add(JLabel(caption ?: ""), BorderLayout.CENTER)
      commandButton?.let { title.add(it.getComponent(), BorderLayout.EAST) }
      panel.add(title, BorderLayout.NORTH)
    }
    panel.add(myContent, BorderLayout.CENTER)
    adText?.let { panel.add(JLabel(it), BorderLayout.SOUTH) }
    val window = JWindow(owner)
    window.contentPane = panel
    window.pack()
    minSize?.let { window.setSize(maxOf(it.width, window.width), maxOf(it.height, window.height)) }
    window.location = screenPoint
    window.isVisible = true
    // Only a shown window can take focus, so only now do the keys go to this window rather than its owner's.
    if (cancelKeyEnabled) {
      panel.registerKeyboardAction({ cancel(null) }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW)
    }
    for (action in keyboardActions) panel.registerKeyboardAction(action.first, action.second, JComponent.WHEN_IN_FOCUSED_WINDOW)
    focused?.requestFocusInWindow()
    this.window = window
  }

  private fun showCentered(area: Component?) {
    val size = myContent.preferredSize
    val bounds = area?.takeIf { it.isShowing }?.let { java.awt.Rectangle(it.locationOnScreen, it.size) }
                 ?: java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    showAt(Point(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2))
  }

  override fun show(point: RelativePoint) = showAt(point.screenPoint)
  override fun showInScreenCoordinates(owner: Component, point: Point) = showAt(point)
  override fun showInFocusCenter() = showCentered(KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner)
  override fun showCenteredInCurrentWindow(project: Project) = showCentered(KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow)
  /**
   * The data context is ignored in this stub, so the popup is always centred on the focus owner;
   * the platform places it by the context, for example near the editor caret.
   */
  override fun showInBestPositionFor(dataContext: DataContext) = showInFocusCenter()

  /**
   * Both flags are ignored in this stub and the whole window is repacked, whereas the platform
   * changes only the dimensions that are flagged.
   */
  override fun pack(width: Boolean, height: Boolean) {
    window?.pack()
  }

  /** Closes unless the cancel callback refuses. */
  override fun cancel(e: InputEvent?) {
    if (isDisposed || cancelCallback?.compute() == false) return
    close()
  }

  override fun closeOk(e: InputEvent?) = close()

  private fun close() {
    if (isDisposed) return
    dispose()
    // Listeners hear only onClosed in this stub; the platform's popup also calls beforeShown when
    // it is shown.
    listeners.forEach { it.onClosed(LightweightWindowEvent()) }
  }

  override fun dispose() {
    if (disposed) return
    disposed = true
    window?.dispose()
    window = null
  }
}
