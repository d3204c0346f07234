package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeCheckbox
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
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.customControls.TextBoxControlJb
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JRadioButton
import javax.swing.JTabbedPane
import javax.swing.JTextArea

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
    val grid = BeGrid(GridOrientation.Vertical).apply { items.set(listOf(label, check, combo, box).map { BeGridElement(it, BeUnitSize(BeSizingType.Fit, 0)) }) }
    val (jLabel, jCheck, jCombo, jText) = grid.getView(lifetime, project).components

    label.text.set("other")
    assertEquals("other", (jLabel as JLabel).text)
    check.property.set(true)
    assertTrue((jCheck as JCheckBox).isSelected)
    jCheck.doClick()
    assertEquals(false, check.property.value)
    combo.selectedIndex.set(1)
    assertEquals("b", (jCombo as JComboBox<*>).selectedItem)
    jCombo.selectedIndex = 0
    assertEquals(0, combo.selectedIndex.value)
    (jText as TextBoxControlJb).text = "typed"
    assertEquals("typed", box.text.value)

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

    val jRadio = pane.getComponentAt(0) as JRadioButton
    assertFalse(jRadio.isSelected)
    jRadio.doClick()
    assertTrue(radio.property.value)
    radio.property.set(false)
    assertFalse(jRadio.isSelected)
  }

  @Test
  fun `a text area shows the model's text and writes typed text back`() {
    val area = BeTextArea().apply { text.set("first") }
    val view = area.getView(lifetime, project) as JTextArea
    assertEquals("first", view.text)
    view.text = "typed"
    assertEquals("typed", area.text.value)
    area.text.set("set")
    assertEquals("set", view.text)
  }
}
