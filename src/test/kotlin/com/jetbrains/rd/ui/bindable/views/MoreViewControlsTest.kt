/*
 * Builds Swing views for more Be* models through getView and checks that each view follows its
 * model. Where a view takes input, the test checks that input is written back; it also checks that
 * the view stops following once the lifetime ends. find locates child components by type, so the
 * tests reach the bar, field, button or label inside a composite view without depending on its
 * layout. Covered are progress, toggle button, search box, menu list, HTML viewer, text with
 * language, and a behaviour control with key and mouse listeners.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeHtmlViewer
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMenuList
import com.jetbrains.ide.model.uiautomation.BeMouseAction
import com.jetbrains.ide.model.uiautomation.BeMouseListener
import com.jetbrains.ide.model.uiautomation.BeProgress
import com.jetbrains.ide.model.uiautomation.BeProgressColor
import com.jetbrains.ide.model.uiautomation.BeSearchBox
import com.jetbrains.ide.model.uiautomation.BeShortcutListener
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.BeTextControlWithLanguage
import com.jetbrains.ide.model.uiautomation.BeToggleButton
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JEditorPane
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JProgressBar
import javax.swing.JScrollPane
import javax.swing.JTextField
import javax.swing.JToggleButton
import javax.swing.KeyStroke

class MoreViewControlsTest {
  private val project = Project()
  private val lifetime = LifetimeDefinition()

  private fun label(text: String) = BeLabel().apply { this.text.set(text) }

  /**
   * Depth-first search for the first component of type. A branch with no match throws from
   * firstNotNullOf, and runCatching turns that into null so the search moves on. If the whole tree
   * has no match, the top-level call throws.
   */
  private fun <T> Container.find(type: Class<T>): T = components.firstNotNullOf { if (type.isInstance(it)) type.cast(it) else (it as? Container)?.let { c -> runCatching { c.find(type) }.getOrNull() } }

  @Test
  fun `progress shows the model's fraction, colour and text until the lifetime ends`() {
    val progress = BeProgress()
    val view = progress.getView(lifetime, project) as Container
    val bar = view.find(JProgressBar::class.java)
    progress.value.set(0.5)
    progress.color.set(BeProgressColor.Red)
    progress.text.set("half")
    // A fraction of 0.5 shows as 50 on the bar.
    assertEquals(50, bar.value)
    assertEquals(com.intellij.openapi.progress.util.ColorProgressBar.RED, bar.foreground)
    assertEquals("half", view.find(JLabel::class.java).text)
    lifetime.terminate()
    // After the lifetime ends, 1.0 no longer reaches the bar, which stays at 50.
    progress.value.set(1.0)
    assertEquals(50, bar.value)
    // Called directly, the bind closure still sets the bar: 0.25 becomes 25.
    ProgressViewControlBindClosure1x2(bar)(0.25)
    assertEquals(25, bar.value)
  }

  @Test
  fun `toggle button and search box follow the model both ways`() {
    val toggle = BeToggleButton(label("bold"))
    val button = toggle.getView(lifetime, project) as JToggleButton
    assertEquals("bold", button.text)
    toggle.isChecked.set(true)
    assertTrue(button.isSelected)
    // Clicking the selected button clears it and writes false back to isChecked.
    button.doClick()
    assertEquals(false, toggle.isChecked.value)

    val search = BeSearchBox()
    val searchField = search.getView(lifetime, project) as Container
    val field = searchField.find(JTextField::class.java)
    search.text.set("abc")
    assertEquals("abc", field.text)
    // The search field's button clears the model's text.
    searchField.find(JButton::class.java).doClick()
    assertEquals("", search.text.value)
  }

  @Test
  fun `menu list shows its lines, follows additions and fires a chosen line's signal`() {
    val fired = mutableListOf<String>()
    // Each line's signal records its text when fired.
    fun line(text: String) = BeTreeGridLine(listOf(label(text)), Signal<Unit>().apply { advise(lifetime) { fired.add(text) } })
    val menu = BeMenuList().apply { lines.addAll(listOf(line("open"), line("close"))) }
    val list = ((menu.getView(lifetime, project) as JScrollPane).viewport.view) as JList<*>
    assertEquals(2, list.model.size)
    menu.lines.add(line("save"))
    menu.lines.removeAt(0)
    // After "save" is added and "open" removed, the list model holds close and save, in that
    // order.
    assertEquals(listOf("close", "save"), (0 until list.model.size).map { ((list.model.getElementAt(it) as BeTreeGridLine).cells[0] as BeLabel).text.value })

    list.selectedIndex = 1
    assertTrue((list.model.getElementAt(1) as BeTreeGridLine).isSelected.value)
    // Enter fires the selected line's signal; index 1 is "save", so only it is recorded.
    list.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null)
    assertEquals(listOf("save"), fired)

    lifetime.terminate()
    // With the lifetime ended, the list no longer follows additions and keeps two entries.
    menu.lines.add(line("late"))
    assertEquals(2, list.model.size)
  }

  @Test
  fun `html viewer, text with language and behaviour control`() {
    val html = BeHtmlViewer()
    val pane = html.getView(lifetime, project) as JEditorPane
    html.text.set("<html><body>hello page</body></html>")
    // The check uses contains because JEditorPane returns the HTML regenerated from its document,
    // not the exact string set.
    assertTrue(pane.text.contains("hello page"))

    val text = BeTextControlWithLanguage(BeTextBoxSettings(UpdateSourceTrigger.TextChanged), "C#").apply { this.text.set("int x") }
    val panel = text.getView(lifetime, project) as Container
    val editor = panel.find(EditorTextField::class.java)
    assertEquals("int x", editor.text)
    (editor.focusTarget as JTextField).text = "int y"
    assertEquals("int y", text.text.value)
    // The caret position, 2, is copied to settings.caret.
    editor.caretPosition = 2
    assertEquals(2, text.settings.caret.value)
    text.signature.set("int y;")
    // The signature appears in a label inside the panel.
    assertEquals("int y;", panel.find(JLabel::class.java).text)

    val triggered = mutableListOf<String>()
    val behavior = BeBehaviorControl(label("target"))
    // The shortcut is given in the AWT KeyStroke text form, the same string used to look up its
    // action below.
    val shortcut = BeShortcutListener("ctrl pressed K").apply { this.triggered.advise(lifetime) { triggered.add("key") } }
    val click = BeMouseListener(BeMouseAction.CLICK).apply { this.triggered.advise(lifetime) { triggered.add("click") } }
    behavior.listeners.addAll(listOf(shortcut, click))
    val view = behavior.getView(lifetime, project) as JComponent
    view.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl pressed K")).actionPerformed(null)
    // Every mouse listener on the view receives the click; the BeMouseListener for CLICK records
    // it after the key.
    view.mouseListeners.forEach { it.mouseClicked(MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)) }
    assertEquals(listOf("key", "click"), triggered)
    behavior.listeners.remove(shortcut)
    // Removing the shortcut listener also removes its key binding from the view.
    assertEquals(null, view.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl pressed K")))
  }
}
