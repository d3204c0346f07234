/*
 * When the popup closes, resets the owner's popup reference and shown flag so no popup counts as
 * open.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent

class TextBoxControlShowPopup3 internal constructor(private val owner: TextBoxControl) : JBPopupListener {
    override fun onClosed(event: LightweightWindowEvent) {
        owner.myCurrentPopup = null
        owner.myPopupIsShown = false
    }
}
