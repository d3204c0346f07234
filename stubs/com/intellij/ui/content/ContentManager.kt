// Stand-in for the IDE platform's ContentManager: the tabs of a tool window, shown in a real tabbed pane, telling listeners of added and removed tabs.
package com.intellij.ui.content

import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JTabbedPane

class ContentManager {
  private val tabs = JTabbedPane()
  private val contentList = ArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()

  val component: JComponent get() = tabs

  val contents: Array<Content> get() = contentList.toTypedArray()

  fun addContent(content: Content) {
    contentList.add(content)
    tabs.addTab(content.displayName, content.component)
    val event = ContentManagerEvent(this, content, contentList.size - 1)
    listeners.forEach { it.contentAdded(event) }
  }

  /**
   * The dispose flag is ignored in this stub; the platform's manager disposes the removed content
   * when dispose is true.
   */
  fun removeContent(content: Content, dispose: Boolean): Boolean {
    val index = contentList.indexOf(content)
    if (index < 0) return false
    contentList.removeAt(index)
    tabs.removeTabAt(index)
    val event = ContentManagerEvent(this, content, index)
    listeners.forEach { it.contentRemoved(event) }
    return true
  }

  fun setSelectedContent(content: Content) {
    val index = contentList.indexOf(content)
    if (index >= 0) tabs.selectedIndex = index
  }

  fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }
}
