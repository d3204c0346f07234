/*
 * Key listener that drives the suggestion popup of a TextBoxControlJb. keyPressed handles each key
 * in turn: Enter and Escape close an open popup, Ctrl+Space opens one, and Up, Down, Page Up and
 * Page Down either move through the owner's list or open the popup. It reads and writes the
 * owner's popup fields directly, and each hidePopup call is followed by clearing myCurrentPopup.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.ui.components.JBList
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent

class TextBoxControlJbRegisterEditorListenersClosure2 internal constructor(private val owner: TextBoxControlJb) : KeyAdapter() {

    private fun keyIsForList(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.VK_DOWN -> true
            KeyEvent.VK_UP -> true
            KeyEvent.VK_PAGE_UP -> true
            KeyEvent.VK_PAGE_DOWN -> true
            else -> false
        }
    }

    // Ctrl+Space requests completion
    private fun keyIsForCompletion(keyCode: Int, modifiers: Int): Boolean {
        when (keyCode) {
            // The modifiers must be Ctrl alone, so Ctrl+Shift+Space does not match.
            KeyEvent.VK_SPACE -> return modifiers == KeyEvent.CTRL_DOWN_MASK
        }

        return false
    }

    override fun keyPressed(e: KeyEvent) {
        if (e.keyCode == KeyEvent.VK_ENTER) {
            if (owner.myPopupIsShown) {
                owner.showNextResults = false

                val suggestionList: JBList<*>? = owner.myJList
                // Enter reaches the list only when an item is selected, but the popup closes
                // either way.
                if (suggestionList != null && suggestionList.selectedIndex >= 0) {
                    suggestionList.dispatchEvent(e)
                    e.consume()
                }
                owner.hidePopup()
                owner.myCurrentPopup = null

                return
            }
        }

        owner.showNextResults = true

        if (e.keyCode == KeyEvent.VK_ESCAPE) {
            if (!owner.myPopupIsShown) return

            owner.hidePopup()
            owner.myCurrentPopup = null

            e.consume()
            return
        }

        if (keyIsForCompletion(e.keyCode, e.modifiersEx)) {
            if (owner.myCurrentPopup == null)
                owner.showPopup()

            e.consume()
        }

        if (keyIsForList(e.keyCode)) {
            // The first navigation key with no popup open only opens it and is consumed.
            if (owner.myCurrentPopup != null) {
                owner.myJList?.dispatchEvent(e)
            } else {
                owner.showPopup()
                e.consume()
            }
        }

        owner.showNextResults = true
    }

    override fun keyTyped(e: KeyEvent) {}

    override fun keyReleased(e: KeyEvent) {}
}
