/*
 * Drives InternalWidgetsToolWindow through one shown lifetime, in which a tab builder adds log,
 * status, auto-status and dump buttons. The test clicks every button to open its tab, then reads
 * each tab's text area on the Swing thread. It checks that a button stays disabled while its tab
 * is open. It also checks that removing a tab stops that tab's updates and enables its button
 * again, and that ending the outer lifetime leaves one content.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.Content
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container
import javax.swing.JButton
import javax.swing.JTextArea
import javax.swing.SwingUtilities

class InternalWidgetsTest {
  /**
   * Returns the first JTextArea found depth-first under c, or null.
   */
  private fun textArea(c: Container): JTextArea? =
    c as? JTextArea ?: c.components.firstNotNullOfOrNull { (it as? Container)?.let(::textArea) }

  /**
   * The text is read inside invokeAndWait so the Swing component is touched only on its own
   * thread; the var carries the value out of the lambda.
   */
  private fun text(content: Content): String {
    var text = ""
    SwingUtilities.invokeAndWait { text = textArea(content.component)!!.text }
    return text
  }

  @Test
  fun `the widget builder opens log, status, auto-status and dump tabs, and closing one ends its lifetime`() {
    val lifetimeDef = LifetimeDefinition()
    val toolWindow = ToolWindow()
    val project = Project()
    val log = Signal<Int>()
    val status = Signal<String>()
    val requestStatus = Signal<Unit>()
    // Each status request is answered by firing a fixed status, so the status tab shows that text
    // once it has asked on opening.
    requestStatus.advise(lifetimeDef) { status.fire("status asked for") }
    var ticks = 0
    val buttons = ArrayList<JButton>()
    val window = InternalWidgetsToolWindow(toolWindow)
    window.addTabBuilder { builder ->
      buttons += builder.logTab("Log", log, project) { "value $it" }
      buttons += builder.statusTab("Status", status, requestStatus)
      // The provider returns a count that rises by one on each call, so the tab's text shows how
      // often it has been polled.
      buttons += builder.autoStatusTab("Auto", 10) { ++ticks }
      buttons += builder.dumpTab("Dump", project, false) { "the dump" }
    }
    window.show(lifetimeDef)
    SwingUtilities.invokeAndWait { buttons.forEach { it.doClick() } }

    val contentManager = toolWindow.contentManager
    // The first content is skipped: the four clicked tabs follow it. After the lifetime ends, that
    // one content is all that remains.
    val (_, logTab, statusTab, autoTab, dumpTab) = contentManager.contents
    log.fire(1)
    log.fire(2)
    assertEquals("value 1\nvalue 2\n", text(logTab))
    assertEquals("status asked for", text(statusTab))
    val deadline = System.currentTimeMillis() + 5000
    // Polls for up to five seconds until the auto tab shows at least 3, because it updates on its
    // own schedule.
    while ((text(autoTab).toIntOrNull() ?: 0) < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
    assertTrue(text(autoTab).toInt() >= 3)
    assertEquals("the dump", text(dumpTab))
    // While its tab is open, each button is disabled.
    assertFalse(buttons.any { it.isEnabled })

    SwingUtilities.invokeAndWait { contentManager.removeContent(logTab, true) }
    log.fire(3)
    assertEquals("value 1\nvalue 2\n", text(logTab))
    // Only the log button, first in the list, is enabled again after its tab is removed.
    assertEquals(listOf(true, false, false, false), buttons.map { it.isEnabled })

    lifetimeDef.terminate()
    assertEquals(1, contentManager.contents.size)
    assertTrue(buttons.all { it.isEnabled })
  }
}
