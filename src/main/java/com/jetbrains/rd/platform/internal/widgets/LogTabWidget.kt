/*
 * A widget that logs values. The constructor subscribes an append closure to the tab's source
 * under sourceLifetime, so logging lasts as long as that lifetime, which is separate from the
 * widget's own.
 */
package com.jetbrains.rd.platform.internal.widgets

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.internal.DumpAction
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTextArea

// Shows each value its source fires, converted, one a line, while the source lifetime lives
class LogTabWidget internal constructor(
  tab: LogTabLambda,
  lifetime: Lifetime,
  sourceLifetime: Lifetime,
  private val project: Project
) : InternalWidget(lifetime) {
  private val textArea = JTextArea().apply { isEditable = false }

  init {
    tab.source.advise(sourceLifetime, LogTabWidgetAppendClosure(textArea, tab.convert))
  }

  override fun build(): JComponent = JScrollPane(textArea)

  /**
   * The dump action reads the text area's current text, so the file holds everything logged so
   * far.
   */
  override fun toolbarActions(): List<AnAction> = listOf(DumpAction(project, LogTabWidgetTextClosure(textArea)))
}
