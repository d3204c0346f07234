/*
 * Checks the views built for BeTreeGrid. A grid without columns is viewed as a Tree, one with
 * columns as a TreeTable, as the casts rely on. Row counts follow added, removed and expanded
 * lines, and a selection in the view reaches the line's isSelected. Sorting sends sort keys to the
 * model and takes row order back from viewToModelMap, and only editable cells open an editor.
 * CellRenderersTest checks ViewRegistry's renderers for check box and label cells and the check
 * box editor.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.project.Project
import com.intellij.ui.treeStructure.Tree
import com.intellij.ui.treeStructure.treetable.TreeTable
import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridColumn
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.OrderBy
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TreeGridViewTest {
  private val project = Project()
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun terminate() = lifetime.terminate()

  /**
   * Builds a line with one label cell per text, in order.
   */
  private fun line(vararg texts: String) = BeTreeGridLine(texts.map { text -> BeLabel().apply { this.text.set(text) } })

  @Test
  fun `a tree shows its lines, follows added and removed ones, and passes the view's selection to the model`() {
    val grid = BeTreeGrid().apply { lines.addAll(listOf(line("a"), line("b"))) }
    val tree = grid.getView(lifetime, project) as Tree
    assertEquals(2, tree.rowCount)
    // The new child stays hidden until "a" is expanded: two rows, then three (a, a1, b).
    grid.lines[0].children.add(line("a1"))
    grid.lines[0].isExpanded.set(true)
    assertEquals(3, tree.rowCount)
    grid.lines.removeAt(1)
    // Removing "b" leaves a and a1, so row 1 is the child a1, which selecting marks in the model.
    assertEquals(2, tree.rowCount)
    tree.setSelectionRow(1)
    assertTrue(grid.lines[0].children[0].isSelected.value)
  }

  @Test
  fun `collapsed lines stay collapsed until the model expands them`() {
    val fruit = line("Fruit").apply { children.addAll(listOf(line("Apple"), line("Pear"))) }
    val veg = line("Veg").apply { children.add(line("Carrot")) }
    val tree = BeTreeGrid().apply { lines.addAll(listOf(fruit, veg)) }.getView(lifetime, project) as Tree
    assertEquals(2, tree.rowCount)
    fruit.isExpanded.set(true)
    assertEquals(4, tree.rowCount)
    veg.children.add(line("Leek"))
    // Adding Leek under the collapsed Veg keeps four rows (Fruit, Apple, Pear, Veg) and does not
    // expand it.
    assertEquals(4, tree.rowCount)
    assertFalse(veg.isExpanded.value)
  }

  @Test
  fun `clicking a sortable column sends the sort key, and the rows come back in the model's order`() {
    val grid = BeTreeGrid(listOf(BeTreeGridColumn("name", isSortable = true))).apply { lines.addAll(listOf(line("b"), line("a"))) }
    val table = grid.getView(lifetime, project) as TreeTable
    // Toggling column 0 once yields a single ascending key in grid.sortKeys.
    table.rowSorter.toggleSortOrder(0)
    val key = grid.sortKeys.valueOrNull!!.single()
    assertEquals(0, key.column)
    assertEquals(OrderBy.ASC, key.order)
    // The model replies with the order: view row 0 maps to model row 1, which is "a".
    grid.viewToModelMap.set(intArrayOf(1, 0))
    assertEquals(1, table.rowSorter.convertRowIndexToModel(0))
  }

  @Test
  fun `an editable cell opens its editor and the edit reaches the model, a read-only one does not open`() {
    val box = BeTextBox(BeTextBoxSettings(UpdateSourceTrigger.TextChanged)).apply { text.set("1") }
    val locked = BeTextBox(BeTextBoxSettings(UpdateSourceTrigger.TextChanged)).apply { settings.readonly.set(true) }
    val grid = BeTreeGrid(listOf(BeTreeGridColumn("name"), BeTreeGridColumn("value"), BeTreeGridColumn("locked")))
    grid.lines.add(BeTreeGridLine(listOf(BeLabel().apply { text.set("x") }, box, locked)))
    val table = grid.getView(lifetime, project) as TreeTable
    // The label cell and the read-only box do not open an editor; the writable box does.
    assertFalse(table.editCellAt(0, 0))
    assertFalse(table.editCellAt(0, 2))
    assertTrue(table.editCellAt(0, 1))
    (table.editorComponent as EditorTextField).text = "2"
    assertEquals("2", box.text.value)
  }
}

class CellRenderersTest {
  @Test
  fun `renderers draw their cell's model, and a check box editor writes its click back`() {
    val registry = com.jetbrains.rd.ui.bindable.ViewRegistry.getInstance(Project())
    // A null property is the third state, drawn as DONT_CARE.
    val check = com.jetbrains.ide.model.uiautomation.BeCheckbox().apply { property.set(null) }
    val drawn = registry.getRenderer(check)!!.reset(null, check, RdCellSettings(false, false, false)) as com.intellij.util.ui.ThreeStateCheckBox
    assertEquals(com.intellij.util.ui.ThreeStateCheckBox.State.DONT_CARE, drawn.state)
    val label = BeLabel().apply { text.set("text") }
    assertEquals("text", (registry.getRenderer(label)!!.reset(null, label, RdCellSettings(false, false, false)) as javax.swing.JLabel).text)

    // With a table passed and all three settings true, reset returns a JCheckBox that edits the
    // cell. Clicking it writes true back to the model.
    val editor = registry.getRenderer(check)!!.reset(javax.swing.JTable(), check, RdCellSettings(true, true, true)) as javax.swing.JCheckBox
    editor.doClick()
    assertEquals(true, check.property.value)
  }
}
