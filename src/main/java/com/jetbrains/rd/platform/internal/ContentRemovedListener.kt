/*
 * Reacts when the one content it was built for leaves a content manager, by ending its lifetime
 * and re-enabling the button.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManagerAdapter
import com.intellij.ui.content.ContentManagerEvent
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.JButton

class ContentRemovedListener(val content: Content, val lifetimeDef: LifetimeDefinition, val button: JButton) :
    ContentManagerAdapter() {
    override fun contentRemoved(event: ContentManagerEvent) {
        if (event.content != content) return
        lifetimeDef.terminate()
        // Once enabled, a CloseTabIfDisabled sharing this button no longer closes anything.
        button.isEnabled = true
    }
}
