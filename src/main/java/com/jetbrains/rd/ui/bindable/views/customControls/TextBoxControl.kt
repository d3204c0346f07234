/*
 * Shows completion items in a list popup under the field. processSuggestions picks between hiding
 * and showing. showPopup cancels any open popup, builds a new list from the stored mySuggestions,
 * keeps the list and the popup in fields, and shows the popup. It hands item choice, popup events
 * and a task queued after showing to helper objects built from this control.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.ui.EditorTextField
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.components.JBList
import com.jetbrains.ide.model.uiautomation.BeCompletionItem
import java.awt.Component
import java.awt.Point
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.SwingUtilities

/** An editor field that offers its completion items in a popup list under it; choosing one puts its text into the field. */
open class TextBoxControl : EditorTextField() {
  /**
   * Set by showPopup to the list of the newest popup.
   */
  var myJList: JBList<BeCompletionItem>? = null
  var myCurrentPopup: JBPopup? = null
  var myPopupIsShown = false
  /**
   * processSuggestions opens a popup only while this is true.
   */
  var showNextResults = true
  var mySuggestions: List<BeCompletionItem> = emptyList()

  /**
   * Throws while the field has no editor yet.
   */
  val selectionStart: Int get() = editor!!.selectionModel.selectionStart
  val selectionEnd: Int get() = editor!!.selectionModel.selectionEnd

  /** Shows the suggestions when the user is typing or asked for them. */
  fun processSuggestions(suggestions: List<BeCompletionItem>) {
    // An empty list always closes the popup. A non-empty one opens it only when showNextResults is
    // set and the field is on screen; otherwise nothing changes.
    if (suggestions.isEmpty()) hidePopup() else if (showNextResults && isShowing) showPopup()
  }

  fun showPopup() {
    // Cancelling first keeps at most one popup tracked in myCurrentPopup, even when the checks
    // below return early.
    hidePopup()
    if (mySuggestions.isEmpty() || !isShowing) return
    val list = JBList<BeCompletionItem>()
    list.model = JBList.createDefaultListModel(*mySuggestions.toTypedArray())
    // Hands the item's translated text to the default renderer, so each row draws as a plain
    // string.
    list.cellRenderer = object : DefaultListCellRenderer() {
      override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, selected: Boolean, focused: Boolean): Component =
        super.getListCellRendererComponent(list, (value as BeCompletionItem).translatedText, index, selected, focused)
    }
    myJList = list
    val chosen = TextBoxControlShowPopup2(this)
    val popup = JBPopupFactory.getInstance().createListPopupBuilder(list)
      .setItemChoosenCallback { list.selectedValue?.let { chosen.consume(it) } }
      .addListener(TextBoxControlShowPopup3(this))
      .createPopup()
    myCurrentPopup = popup
    myPopupIsShown = true
    // The popup's top-left corner goes to the field's bottom-left corner.
    popup.show(RelativePoint(this, Point(0, height)))
    // Runs after the current event has been handled, when the popup is already on screen.
    SwingUtilities.invokeLater(TextBoxControlShowPopup4(this))
  }

  fun hidePopup() {
    myCurrentPopup?.cancel()
  }
}
