/*
 * Base of widgets that show a text dump: subclasses supply dump(), and build fills a read-only
 * text area. With autoRefresh set, build also starts a one-second Swing timer whose listener calls
 * refresh.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.internal.DumpAction
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.Timer

// Shows its dump, taken when built and, with auto refresh, again every second while the lifetime lives
abstract class InternalDumpWidget(lifetime: Lifetime, private val project: Project, private val autoRefresh: Boolean) : InternalWidget(lifetime) {
  private val textArea = JTextArea().apply { isEditable = false }

  abstract fun dump(): String

  internal fun refresh() {
    textArea.text = dump()
  }

  override fun build(): JComponent {
    refresh()
    if (autoRefresh) {
      val timer = Timer(1000, InternalDumpWidgetRefreshClosure(this))
      timer.start()
      // The timer stops once the lifetime ends; until then it keeps calling dump on every tick.
      lifetime.onTermination(timer::stop)
    }
    return JScrollPane(textArea)
  }

  /**
   * The toolbar action calls dump() again, so the file gets fresh text rather than the text the
   * area last showed.
   */
  override fun toolbarActions(): List<AnAction> = listOf(DumpAction(project, ::dump))
}
