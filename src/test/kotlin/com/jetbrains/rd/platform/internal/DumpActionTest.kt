/*
 * Checks that a dump tab built by InternalWidgetBuilder writes its provider's text to a file and
 * opens that file in the project's editor. Clicks run on the Swing thread: first the tab button,
 * which adds a content, then that content's "Dump to File" button. The test then reads back the
 * single opened file.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.jetbrains.rd.platform.internal.widgets.InternalWidgetBuilder
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Container
import java.io.File
import javax.swing.JButton
import javax.swing.SwingUtilities

class DumpActionTest {
  /**
   * Depth-first search that returns c if it is a JButton with exactly this text, otherwise the
   * first match among its child containers, or null if there is none.
   */
  private fun button(c: Container, text: String): JButton? =
    (c as? JButton)?.takeIf { it.text == text } ?: c.components.firstNotNullOfOrNull { (it as? Container)?.let { child -> button(child, text) } }

  @Test
  fun `the dump action of a dump tab writes the dump to a file and opens it`() {
    val toolWindow = ToolWindow()
    val project = Project()
    val builder = InternalWidgetBuilder(LifetimeDefinition(), toolWindow)
    val tabButton = builder.dumpTab("Dump", project, false) { "dumped text" }
    SwingUtilities.invokeAndWait { tabButton.doClick() }

    val tab = toolWindow.contentManager.contents.single()
    SwingUtilities.invokeAndWait { button(tab.component, "Dump to File")!!.doClick() }
    // An empty invokeAndWait lets events the click queued on the Swing thread run before the open
    // files are read.
    SwingUtilities.invokeAndWait {}

    val opened = FileEditorManager.getInstance(project).openFiles.single()
    assertEquals("dumped text", File(opened.path).readText())
  }
}
