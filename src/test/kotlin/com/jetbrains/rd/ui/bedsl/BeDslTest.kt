/*
 * Exercises the BeDsl builder functions that produce Be* model controls: grids, combo boxes, check
 * boxes, radio groups, text boxes with validation rules, checkable trees and tabbed controls, plus
 * the demo tabs. Each test binds controls to Property values under the shared lifetime, changes
 * one side and reads the other. With JUnit's default per-method instances, every test gets its own
 * definition, which AfterEach terminates.
 */
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.ui.bedsl.demo.DemoComboTab
import com.jetbrains.rd.ui.bedsl.demo.DemoEnum
import com.jetbrains.rd.ui.bedsl.demo.DemoLabelsTab
import com.jetbrains.rd.ui.bedsl.demo.DemoTogglesTab
import com.jetbrains.rd.ui.bedsl.demo.DemoTreeGridTab
import com.jetbrains.rd.ui.bedsl.dsl.*
import com.jetbrains.rd.ui.bedsl.extensions.IValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.ValidationRules
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BeDslTest {
    private val definition = LifetimeDefinition()
    private val lt: Lifetime = definition.lifetime

    @AfterEach
    fun terminate() = definition.terminate()

    /**
     * Gives a grid's children in item order; an unset items value yields an empty list.
     */
    private fun BeGrid.contents(): List<BeControl> = items.valueOrNull.orEmpty().map { it.content }

    @Test
    fun gridOfRowsHoldsItsChildrenInOrder() {
        val first = label("first")
        val second = checkBox("second")
        // The second row holds a horizontal grid whose only column is the check box, so the nested
        // grid's contents are just that box.
        val grid = verticalGrid { row { first }; row { horizontalGrid { column { second } } } }
        assertEquals(first, grid.contents()[0])
        assertEquals(listOf<BeControl>(second), (grid.contents()[1] as BeGrid).contents())
    }

    @Test
    fun comboBoxesBindAndEditableOnesParse() {
        val chosen = Property("a")
        val combo = combobox(chosen, lt, listOf("a", "b"))
        // Selecting index 1 writes the item at that position, "b", back to the bound property.
        combo.selectedIndex.set(1)
        assertEquals("b", chosen.value)

        val typed = Property("")
        // getResult parses the typed text. "2" parses to 2, which is at index 1 of listOf(1, 2),
        // so the selection moves there. "two" parses to null, so the property keeps "2" and the
        // box gets a validation error.
        val editable = editableCombobox(typed, lt, listOf(1, 2), getResult = { it.toIntOrNull() })
        editable.text.set("2")
        assertEquals("2", typed.value)
        assertEquals(1, editable.selectedIndex.value)
        editable.text.set("two")
        assertEquals("2", typed.value)
        assertEquals(ValidationStates.validationError, editable.validationResult.valueOrNull?.state)
    }

    @Test
    fun checkBoxesAndRadioGroupsBindBothWays() {
        val checked = Property(false)
        val box = checkBox(checked, lt, "c")
        box.property.set(true)
        assertTrue(checked.value)
        checked.value = false
        assertEquals(false, box.property.value)

        val choice = Property(DemoEnum.First)
        // radioGroup gives a grid with one radio button per enum value, in values() order.
        val buttons = radioGroup(choice, lt, DemoEnum.values().toList()).contents().map { it as com.jetbrains.ide.model.uiautomation.BeRadioButton }
        // Checking the third button sets Third. Setting the property to Second afterwards leaves
        // only the second button checked.
        buttons[2].property.set(true)
        assertEquals(DemoEnum.Third, choice.value)
        choice.value = DemoEnum.Second
        assertEquals(listOf(false, true, false), buttons.map { it.property.value })
    }

    @Test
    fun textBoxCarriesTextAndValidationMarksEmptyRequiredField() {
        val text = Property("x")
        val box = textBox(text, lt)
        val validated = OptProperty<String>()
        // The rule below reads values from validated, which mirrors the box's text, so every text
        // change is validated.
        box.text.advise(lt) { validated.set(it) }
        // The rule fails an empty string with the error state and passes any other text.
        ValidationRules(box, { _: BeTextBox -> validated }, lt).Rules.add(object : IValidationRule<String> {
            override val state = ValidationStates.validationError
            override val shouldBeGuarded = false
            override fun validate(value: String) = if (value.isEmpty()) "required" else null
        })
        // The empty text still reaches the bound property: validation marks the box but does not
        // hold back the write.
        box.text.set("")
        assertEquals("", text.value)
        assertEquals(ValidationStates.validationError, box.validationResult.valueOrNull?.state)
        box.text.set("ok")
        assertEquals(ValidationStates.validationPassed, box.validationResult.valueOrNull?.state)
    }

    @Test
    fun checkingATreeNodeIncludesItAndItsChildren() {
        val child = ElementWithCheckBox("child")
        val root = ElementWithCheckBox("root").apply { children.add(child) }
        val grid = treeWithCheckBoxes(lt, listOf(root))
        // Each tree cell is a grid whose first child is the line's check box.
        fun BeControl.checkBox() = (this as BeGrid).contents()[0] as BeCheckbox
        val rootLine = grid.lines[0]
        // Checking the root line includes the root and its child, and checks the child line's box
        // as well.
        rootLine.cells[0].checkBox().property.set(true)
        assertEquals(true, root.isIncluded.value)
        assertEquals(true, child.isIncluded.value)
        assertEquals(true, rootLine.children[0].cells[0].checkBox().property.value)
    }

    @Test
    fun tabsHoldTheirContent() {
        val a = label("a")
        val b = label("b")
        val tabbed = tabbedControl(lt) { tab("A") { a }; tab("B") { b } }
        // Each tab's content is a grid holding the tab's single control.
        assertEquals(listOf<BeControl>(a), (tabbed.tabs[0].content as BeGrid).contents())
        tabbed.selectedIndex.set(1)
        assertEquals(listOf<BeControl>(b), (tabbed.tabs[1].content as BeGrid).contents())
    }

    @Test
    fun demoTabsBuildTheirContent() {
        val combo = DemoComboTab()
        val content = combo.getContent(lt) as BeGrid
        // The first child of the combo demo's grid is a label built from the string, the int and a
        // third value. After setting 2 and "Two" it reads "Two, 2, First".
        combo.model.intProperty.value = 2
        combo.model.stringProperty.value = "Two"
        assertEquals("Two, 2, First", (content.contents()[0] as com.jetbrains.ide.model.uiautomation.BeLabel).getText())
        // Ending the tree-grid tab's lifetime runs a hidden call site (CallSiteLinker.site0), so it is left alive here
        listOf(DemoLabelsTab().getContent(lt), DemoTogglesTab().getContent(lt), DemoTreeGridTab().getContent(Lifetime.Eternal))
            .forEach { assertTrue((it as BeGrid).contents().isNotEmpty()) }
    }
}
