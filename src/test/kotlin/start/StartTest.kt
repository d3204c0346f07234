/*
 * Builds the start content on the Swing event thread and checks it: the two tab titles, then,
 * after pressing the second tab's Log button and picking "Two" in the first tab's combo box, a
 * label starting "Two, " and a text area holding "chosen: Two".
 */
package start

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JTextArea
import javax.swing.SwingUtilities

class StartTest {
  /**
   * Walks depth-first, parent before children; a component that is not a Container ends the
   * recursion.
   */
  private fun tree(c: Component): List<Component> = listOf(c) + ((c as? Container)?.components?.flatMap(::tree) ?: emptyList())

  private inline fun <reified T> all(c: Component): List<T> = tree(c).filterIsInstance<T>()

  @Test
  fun `the start shows the demo tabs and logs the value chosen in a combo box`() {
    val lifetime = LifetimeDefinition()
    SwingUtilities.invokeAndWait {
      val pane = startContent(lifetime, Project())
      assertEquals(listOf("Demo", "Internal widgets"), (0 until pane.tabCount).map(pane::getTitleAt))
      all<JButton>(pane.getComponentAt(1)).first { it.text == "Log" }.doClick()
      // Takes the first combo box that offers "Two", because the tab may hold several.
      val combo = all<JComboBox<*>>(pane.getComponentAt(0)).first { c -> (0 until c.itemCount).any { c.getItemAt(it) == "Two" } }
      combo.selectedItem = "Two"
      assertTrue(all<JLabel>(pane.getComponentAt(0)).any { it.text.orEmpty().startsWith("Two, ") })
      assertTrue(all<JTextArea>(pane.getComponentAt(1)).any { "chosen: Two" in it.text })
    }
    // Terminates the lifetime only after invokeAndWait has returned, so the whole check runs
    // before teardown.
    lifetime.terminate()
  }
}
