/*
 * Turns a popup model into a shown popup in one pass. loadAndShowPopup builds the Swing view of
 * the model's content for the popup's lifetime, records Enter as a keyboard action, makes the
 * popup from that view, ties the popup's disposal to the lifetime and shows it with the content's
 * data context. The popup and the keyboard actions live on the instance, where the closures it
 * creates are given access to them.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.ide.DataManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Pair
import com.intellij.ui.popup.AbstractPopup
import com.jetbrains.ide.model.uiautomation.BePopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import java.awt.event.ActionListener
import java.awt.event.KeyEvent
import javax.swing.KeyStroke

/** Shows a [BePopup] as a popup with its content and title toolbars while [lifetime] lives; Enter closes it. */
class PopupViewControlImpl(val lifetime: Lifetime, internal val model: BePopup, internal val project: Project) : PopupViewControl {
  /**
   * Assigned in loadAndShowPopup before the handler that disposes it is registered; reading it
   * earlier throws.
   */
  internal lateinit var myPopup: AbstractPopup

  internal val myKeyboardActions = mutableListOf<Pair<ActionListener, KeyStroke>>()

  override fun loadAndShowPopup() {
    val content = model.content.getView(lifetime, project)
    myKeyboardActions.add(Pair(PopupViewControlImplRegisterClosePopupKeyboardActionClosure(this, true), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
    myPopup = PopupViewControlImplLoadPopupClosure(this, content)
    // Ending the lifetime disposes the popup even when the user never closes it.
    lifetime.onTermination { Disposer.dispose(myPopup) }
    PopupShower(LoadAndShowPopupScope(this, myPopup)).accept(DataManager.getInstance().getDataContext(content))
  }
}

/** What showing one popup needs: the view control and its popup. */
internal class LoadAndShowPopupScope(val outer: PopupViewControlImpl, val popup: AbstractPopup)

/** Lets the popup close. */
internal class PopupViewControlImplLoadPopupCancelCallbackClosure1x1(private val popup: AbstractPopup) : com.intellij.openapi.util.Computable<Boolean> {
  override fun compute() = !popup.isDisposed
}

internal object ReflectedPopupViewControlImplLoadPopupCancelCallbackClosure1x1 : com.intellij.openapi.util.Computable<Boolean> {
  override fun compute() = true
}
