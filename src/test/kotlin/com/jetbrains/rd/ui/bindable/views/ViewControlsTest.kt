/*
 * Builds Swing views for common Be* models and checks the two-way binding between each model and
 * its view. The models are a grid, check box, combo box, text box, tabs, radio button, toolbar
 * buttons, a size-limited label and a text area. Each test instance has its own Project and
 * LifetimeDefinition. The first test ends its lifetime to show that neither direction is followed
 * afterwards.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeGridElement
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeTab
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.ide.model.uiautomation.BeTextArea
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.BeUnitSize
import com.jetbrains.ide.model.uiautomation.GridOrientation
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.ui.bedsl.extensions.getBeLabel
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.customControls.TextBoxControlJb
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JRadioButton
import javax.swing.JTabbedPane
import javax.swing.JTextArea
import javax.swing.KeyStroke

class ViewControlsTest {
  private val project = Project()
  private val lifetime = LifetimeDefinition()

  private fun label(text: String) = BeLabel().apply { this.text.set(text) }

  @Test
  fun `a grid shows its controls in order and changes cross both ways until the lifetime ends`() {
    val label = label("name")
    val check = BeCheckbox()
    val combo = BeComboBox(false).apply { items.addAll(listOf(label("a"), label("b"))) }
    val box = BeTextBox(BeTextBoxSettings(UpdateSourceTrigger.TextChanged))
    // Each control goes in a grid element with Fit sizing. The view's components come out in item
    // order, so the destructuring below maps them one to one.
    val grid = BeGrid(GridOrientation.Vertical).apply { items.set(listOf(label, check, combo, box).map { BeGridElement(it, BeUnitSize(BeSizingType.Fit, 0)) }) }
    val (jLabel, jCheck, jCombo, jText) = grid.getView(lifetime, project).components

    label.text.set("other")
    assertEquals("other", (jLabel as JLabel).text)
    check.property.set(true)
    assertTrue((jCheck as JCheckBox).isSelected)
    // Clicking the selected Swing check box clears it and writes false back to the model.
    jCheck.doClick()
    assertEquals(false, check.property.value)
    combo.selectedIndex.set(1)
    assertEquals("b", (jCombo as JComboBox<*>).selectedItem)
    // Selecting index 0 in the Swing combo writes 0 back to the model.
    jCombo.selectedIndex = 0
    assertEquals(0, combo.selectedIndex.value)
    (jText as TextBoxControlJb).text = "typed"
    assertEquals("typed", box.text.value)

    // After the lifetime ends, the model's label text no longer reaches the view and typed text no
    // longer reaches the model.
    lifetime.terminate()
    label.text.set("late")
    jText.text = "after"
    assertEquals("other", jLabel.text)
    assertEquals("typed", box.text.value)
  }

  @Test
  fun `tab selection and radio state follow the model both ways`() {
    val radio = BeRadioButton().apply { description.text.set("one") }
    val tabs = BeTabbedControl().apply { this.tabs.addAll(listOf(BeTab("first", radio), BeTab("second", label("x")))) }
    val pane = tabs.getView(lifetime, project) as JTabbedPane
    tabs.selectedIndex.set(1)
    assertEquals(1, pane.selectedIndex)
    pane.selectedIndex = 0
    assertEquals(0, tabs.selectedIndex.valueOrNull)

    // The first tab's component is the JRadioButton built for the radio model.
    val jRadio = pane.getComponentAt(0) as JRadioButton
    assertFalse(jRadio.isSelected)
    jRadio.doClick()
    assertTrue(radio.property.value)
    radio.property.set(false)
    assertFalse(jRadio.isSelected)
    radio.description.text.set("renamed")
    assertEquals("renamed", jRadio.text)
  }

  @Test
  fun `buttons show rich text or their behaviour's icon, tooltip and shortcut, take no click while disabled, and a toolbar drops removed items`() {
    val clicks = mutableListOf<String>()
    val rich = BeButton("Browse".getBeLabel()).apply { action.click.advise(lifetime) { clicks.add("rich") } }
    // A button with the TABLE_ADD behaviour; the checks below show that the behaviour gives it an
    // icon and an Insert key binding.
    val add = predefinedBehaviorButton(label(""), lifetime, BeCommonBehavior.TABLE_ADD) { clicks.add("add") }.apply { tooltip.set("Add") }
    val toolbar = BeToolbar().apply { leftItems.addAll(listOf(rich, add)) }
    val panel = toolbar.getView(lifetime, project)
    val (jRich, jAdd) = panel.components.map { it as JButton }
    assertEquals("Browse", jRich.text)
    assertEquals(null, jRich.icon)
    assertNotNull(jAdd.icon)
    assertEquals("Add", jAdd.toolTipText)
    // Insert runs the add action, so "add" is recorded first.
    jAdd.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)).actionPerformed(null)
    // Sends the full press, release and click sequence with BUTTON1, so the JButton registers a
    // click.
    val click = { listOf(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED).forEach { jRich.dispatchEvent(MouseEvent(jRich, it, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)) } }
    click()
    rich.enabled.set(false)
    click()
    rich.enabled.set(true)
    click()
    // The click sent while the button was disabled is dropped, so "rich" appears only twice.
    assertEquals(listOf("add", "rich", "rich"), clicks)

    toolbar.leftItems.removeAt(0)
    // Removing an item from leftItems removes its JButton from the panel.
    assertEquals(listOf(jAdd), panel.components.toList())
  }

  @Test
  fun `a control's view keeps within the model's max size`() {
    val long = label("A label at most 100 pixels wide").withMaxSize(100)
    val grid = BeGrid(GridOrientation.Horizontal).apply { items.set(listOf(BeGridElement(long, BeUnitSize(BeSizingType.Fit, 0)))) }
    val panel = grid.getView(lifetime, project)
    // Sizing the panel to its preferred size and laying it out sets the label's width, which must
    // be from 1 to 100 pixels, the limit set by withMaxSize.
    panel.size = panel.preferredSize
    panel.doLayout()
    assertTrue(panel.getComponent(0).width in 1..100, panel.getComponent(0).width.toString())
  }

  @Test
  fun `a text area shows the model's text and writes typed text back`() {
    val area = BeTextArea().apply { text.set("first") }
    val view = area.getView(lifetime, project) as JTextArea
    assertEquals("first", view.text)
    // Text set on the Swing area is written back to the model, and model text is shown in the
    // area.
    view.text = "typed"
    assertEquals("typed", area.text.value)
    area.text.set("set")
    assertEquals("set", view.text)
  }
}
