// Stand-in for the IDE platform's ContentManagerListener: told of contents added to and removed from a content manager.
package com.intellij.ui.content

import java.util.EventListener

interface ContentManagerListener : EventListener {
  fun contentAdded(event: ContentManagerEvent) {}

  fun contentRemoved(event: ContentManagerEvent) {}
}
