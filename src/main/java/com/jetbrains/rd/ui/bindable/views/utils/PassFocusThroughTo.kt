/*
 * Forwards keyboard focus from the component this listener is attached to onto a fixed target
 * component, passing the focus through.
 */
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.wm.IdeFocusManager

import java.awt.event.FocusEvent
import java.awt.event.FocusListener

import javax.swing.JComponent

class PassFocusThroughTo(private val component: JComponent) : FocusListener {
    override fun focusLost(e: FocusEvent?) {
    }

    override fun focusGained(e: FocusEvent?) {
        // Waits for pending focus changes to settle, so the forwarded request does not race the
        // focus change still in progress.
        IdeFocusManager.getGlobalInstance().doWhenFocusSettlesDown {
            IdeFocusManager.getGlobalInstance().requestFocus(component, true)
        }
    }
}
