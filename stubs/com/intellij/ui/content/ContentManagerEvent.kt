// Stand-in for the IDE platform's ContentManagerEvent: a content added to or removed from a content manager.
package com.intellij.ui.content

import java.util.EventObject

class ContentManagerEvent(source: Any, val content: Content, val index: Int) : EventObject(source)
