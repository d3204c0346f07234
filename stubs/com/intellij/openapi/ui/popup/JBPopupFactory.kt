// Stand-in for the IDE platform's JBPopupFactory: builds a popup that lists items and calls back when one is chosen.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.util.Computable
import com.intellij.ui.popup.AbstractPopup
import java.awt.Dimension
import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JScrollPane
import javax.swing.KeyStroke

class JBPopupFactory private constructor() {
  fun createListPopupBuilder(list: JList<*>) = PopupChooserBuilder(list)

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic
    fun getInstance(): JBPopupFactory = instance
  }
}

class PopupChooserBuilder(private val list: JList<*>) {
  private var chosen: Runnable? = null
  private var cancelCallback: Computable<Boolean>? = null
  private val listeners = LinkedHashSet<Any>()
  private var minSize: Dimension? = null

  fun setItemChoosenCallback(callback: Runnable) = apply { chosen = callback }
  fun setCancelCallback(callback: Computable<Boolean>) = apply { cancelCallback = callback }
  fun addListener(listener: JBPopupListener) = apply { listeners.add(listener) }
  fun setMinSize(size: Dimension) = apply { minSize = size }

  /** A click or Enter on the list calls the chosen callback and closes the popup with OK. */
  fun createPopup(): JBPopup {
    val popup = AbstractPopup().init(component = JScrollPane(list), preferredFocusedComponent = list, cancelCallback = cancelCallback,
                                     listeners = listeners, minSize = minSize)
    val choose = { if (!popup.isDisposed) { chosen?.run(); popup.closeOk(null) } }
    list.addMouseListener(object : MouseAdapter() {
      override fun mouseReleased(e: MouseEvent) = choose()
    })
    list.registerKeyboardAction({ choose() }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED)
    return popup
  }
}
