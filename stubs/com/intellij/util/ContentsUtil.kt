// Stand-in for the IDE platform's ContentsUtil: closing a tab of a content manager.
package com.intellij.util

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager

object ContentsUtil {
  @JvmStatic
  fun closeContentTab(contentManager: ContentManager, content: Content) {
    contentManager.removeContent(content, true)
  }
}
