// Stand-in for the IDE platform's ActionButton: a toolbar button component for its action; while disabled it takes no press, release or click.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import java.awt.event.MouseEvent
import javax.swing.JButton

open class ActionButton(val action: AnAction) : JButton() {
    override fun processMouseEvent(e: MouseEvent) {
        if (isEnabled || e.id == MouseEvent.MOUSE_ENTERED || e.id == MouseEvent.MOUSE_EXITED) super.processMouseEvent(e)
    }
}
