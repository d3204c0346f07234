/*
 * Shows popups, hints and completion lists through the bindable view layer and checks the real
 * windows that result. onEdt runs each step on the Swing thread and rethrows any failure on the
 * test thread. shownTexts gathers the text of every JLabel in a showing JWindow; that is how
 * showing, closing and hiding are observed. Each popup is tied to the shared lifetime, which
 * AfterEach terminates on the Swing thread.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.ui.popup.AbstractPopup
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeCompletionItem
import com.jetbrains.ide.model.uiautomation.BeHint
import com.jetbrains.ide.model.uiautomation.BeHintComponentContext
import com.jetbrains.ide.model.uiautomation.BeHintDisplayFlags
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BePopup
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.ide.model.uiautomation.BeScreenPointPopupContext
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.ui.bindable.views.customControls.TextBoxControlJb
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.popupControls.ControlWithPopupInRenderer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import net.miginfocom.swing.MigLayout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Point
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.util.EnumSet
import javax.swing.JCheckBox
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JWindow
import javax.swing.KeyStroke
import javax.swing.SwingUtilities

/** Popups and hints are windows: these run with a display. */
class PopupWindowTest {
  private val project = Project()
  private val lifetime = LifetimeDefinition()

  private fun label(text: String) = BeLabel().apply { this.text.set(text) }

  /**
   * Runs block through invokeAndWait and returns its value. runCatching keeps any exception so it
   * is rethrown here, in the test, rather than on the Swing thread.
   */
  private fun <T> onEdt(block: () -> T): T {
    var result: Result<T>? = null
    SwingUtilities.invokeAndWait { result = runCatching(block) }
    return result!!.getOrThrow()
  }

  /**
   * Only JWindow instances that are showing count, so a closed popup's labels drop out of the
   * list.
   */
  private fun shownTexts() = onEdt {
    Window.getWindows().filter { it is JWindow && it.isShowing }.flatMap { w -> UIUtil.findComponentsOfType((w as JWindow).rootPane, JLabel::class.java).map { it.text } }
  }

  /** X tells a new window's place a moment after it shows: wait up to a second for [expected]. */
  private fun windowLocation(content: java.awt.Component, expected: Point): Point {
    // Fifty tries 20 ms apart. If the location never matches, the current location is returned so
    // the assertion reports it.
    repeat(50) { if (onEdt { SwingUtilities.getWindowAncestor(content).location } == expected) return expected; Thread.sleep(20) }
    return onEdt { SwingUtilities.getWindowAncestor(content).location }
  }

  @AfterEach
  fun end() = onEdt { lifetime.terminate() }

  @Test
  fun `a popup shows its content, title and title toolbars, and closes when its lifetime ends`() {
    val popup = BePopup(label("content"), label("left"), label("right"), title = label("Title"))
    onEdt { ViewRegistry.getInstance(project).showPopup(popup, lifetime) }
    // The message argument prints the texts actually found if the check fails.
    assertTrue(shownTexts().containsAll(listOf("content", "left", "right", "Title")), shownTexts().toString())
    // Ending the lifetime closes the popup, so no showing window keeps any of its labels.
    onEdt { lifetime.terminate() }
    assertEquals(emptyList<String>(), shownTexts())
  }

  @Test
  fun `Escape closes a popup shown over a window`() {
    val frame = onEdt { JFrame().apply { setSize(200, 200); isVisible = true } }
    try {
      // Waits up to 100 tries of 20 ms for the frame to become active before the popup is shown.
      repeat(100) { if (!onEdt { frame.isActive }) Thread.sleep(20) }
      val check = BeCheckbox()
      onEdt { ViewRegistry.getInstance(project).showPopup(BePopup(check, label("left"), label("right")), lifetime) }
      // Finds the JCheckBox the popup built for the BeCheckbox model.
      val box = onEdt { Window.getWindows().filterIsInstance<JWindow>().firstNotNullOf { UIUtil.findComponentOfType(it.rootPane, JCheckBox::class.java) } }
      // Escape reaches the popup as a key press on the check box inside it.
      onEdt { box.dispatchEvent(KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)) }
      assertEquals(emptyList<String>(), shownTexts())
    } finally {
      onEdt { frame.dispose() }
    }
  }

  @Test
  fun `a popup for a screen point opens at that point, and a cell's popup right under the cell`() {
    val frame = onEdt { JFrame().apply { layout = null; setSize(200, 200); isVisible = true } }
    try {
      repeat(100) { if (!onEdt { frame.isActive }) Thread.sleep(20) }
      val control = PopupViewControlImpl(lifetime, BePopup(label("content"), label("left"), label("right")), project)
      control.model.context.set(BeScreenPointPopupContext(40, 60))
      // myPopup is set directly, so PopupShowConsumer shows this popup for the screen point
      // context (40, 60).
      control.myPopup = AbstractPopup().init(component = JLabel("at point"))
      onEdt { PopupShowConsumer(LoadAndShowPopupScope(control, control.myPopup)).accept(DataContext.EMPTY_CONTEXT) }
      assertEquals(Point(40, 60), windowLocation(control.myPopup.content, Point(40, 60)))
      onEdt { control.myPopup.cancel() }

      val model = BeCheckbox().apply { visible.set(ControlVisibility.Visible) }
      // The anonymous subclass calls init in its initializer to bind the check box model to the
      // cell.
      val cell = object : ControlWithPopupInRenderer(project, MigLayout(), model) { init { init(model, true, 1, emptyList()) } }
      onEdt { frame.add(cell); cell.setBounds(0, 50, 80, 20) }
      // A mouse press on the cell opens its popup.
      onEdt { cell.dispatchEvent(MouseEvent(cell, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)) }
      // The expected place is the cell's bottom-left corner on screen: with bounds (0, 50, 80,
      // 20), that is the cell's screen x and its screen y plus 20.
      val under = onEdt { Point(cell.locationOnScreen.x, cell.locationOnScreen.y + cell.height) }
      assertEquals(under, windowLocation(cell.popup!!.content, under))
      onEdt { cell.popup?.cancel() }
    } finally {
      onEdt { frame.dispose() }
    }
  }

  @Test
  fun `a hint shows its content and hides on the model's signal`() {
    // The hint is placed under its component and has no display flags.
    val hint = BeHint(label("hint text"), BeHintComponentContext(BePosition.UNDER, EnumSet.noneOf(BeHintDisplayFlags::class.java), 0))
    var hidden = false
    onEdt { BeHintViewBuilder(hint, lifetime, EditorImpl(), project).setOnHintHiddenCallback { hidden = true }.show() }
    assertEquals(listOf("hint text"), shownTexts())
    // Firing onHidden on the model closes the hint window and runs the callback set when the hint
    // was shown.
    onEdt { hint.onHidden.fire(Unit) }
    assertEquals(emptyList<String>(), shownTexts())
    assertTrue(hidden)
  }

  @Test
  fun `a text box offers its completion items in a popup and takes the chosen one`() {
    val box = BeTextBox(BeTextBoxSettings(UpdateSourceTrigger.TextChanged))
    val frame = onEdt { JFrame().apply { add(box.getView(lifetime, project)); pack(); isVisible = true } }
    try {
      // Setting completion items makes the text box show its list in a popup.
      onEdt { box.completionItems.set(listOf(BeCompletionItem("alpha"), BeCompletionItem("beta"))) }
      val control = UIUtil.findComponentOfType(frame.rootPane, TextBoxControlJb::class.java)!!
      val list = control.myJList!!
      assertTrue(onEdt { list.isShowing })
      onEdt {
        list.selectedIndex = 1
        // Enter on the list takes the selected entry, index 1 or "beta", into the text and clears
        // the current popup.
        list.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null)
      }
      assertEquals("beta", box.text.value)
      assertEquals(null, control.myCurrentPopup)
    } finally {
      onEdt { frame.dispose() }
    }
  }
}
