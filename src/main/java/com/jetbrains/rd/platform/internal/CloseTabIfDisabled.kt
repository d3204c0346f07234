/*
 * When invoked, closes the given content tab through the tool window's content manager, but only
 * while the button is disabled.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.Content
import com.intellij.util.ContentsUtil
import javax.swing.JButton

class CloseTabIfDisabled(val toolWindow: ToolWindow, val button: JButton, val content: Content) : () -> Unit {
    override fun invoke() {
        // An enabled button leaves the tab open.
        if (button.isEnabled) return
        ContentsUtil.closeContentTab(toolWindow.contentManager, content)
    }
}
