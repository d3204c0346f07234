/*
 * Builds the tree grid demo tab. getContent lays out five rows through closures that hold the tab
 * and the lifetime. The tab's methods build two single-selection lists over selectedString and
 * selectedInt, a custom tree grid and a tree with check boxes. Each tree comes from its own
 * demoTree call, so the two trees share no elements or included state. The objects at the end are
 * the callbacks customTreeGrid takes: they make a line's text, an element's children and its node
 * properties.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.ElementWithCheckBox
import com.jetbrains.rd.ui.bedsl.dsl.ListNodeProperties
import com.jetbrains.rd.ui.bedsl.dsl.TreeNodePropertiesWithChildren
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.customTreeGrid
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.singleSelectionTableList
import com.jetbrains.rd.ui.bedsl.dsl.treeWithCheckBoxes
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

/** Demo of custom tree grids: single-selection tables and a tree, and a tree with check boxes. */
class DemoTreeGridTab {
    val title = "Tree grids"
    /**
     * Both properties start null, and each is passed to singleSelectionTableList as its result
     * property.
     */
    val selectedString = Property<String?>(null)
    val selectedInt = Property<Int?>(null)

    fun getContent(lifetime: Lifetime): BeControl = verticalGrid(DemoTreeGridTabContentClosure1(this, lifetime))

    /**
     * DemoTreeGridTabTextLine takes its item as Any, so the same object serves both the String
     * list and the Int list.
     */
    fun singleSelectionTable2(lifetime: Lifetime): BeControl =
        singleSelectionTableList(lifetime, listOf("One", "Two", "Three"), selectedString, DemoTreeGridTabTextLine)

    fun singleSelectionTable3(lifetime: Lifetime): BeControl =
        singleSelectionTableList(lifetime, listOf(1, 2, 3), selectedInt, DemoTreeGridTabTextLine)

    /**
     * Only the root's children are passed, so Root gets no line of its own. Fruit and Vegetables
     * are the top lines.
     */
    fun singleSelectionTree(lifetime: Lifetime): BeControl =
        customTreeGrid(lifetime, demoTree().children, DemoTreeGridTabChildren, DemoTreeGridTabNodeProperties, DemoTreeGridTabElementLine)

    /**
     * This builds a new tree, so checking an item here has no effect on the elements that
     * singleSelectionTree shows.
     */
    fun checkboxMultiSelectionTree(lifetime: Lifetime): BeControl = treeWithCheckBoxes(lifetime, demoTree().children)

    /**
     * The tree is Root over Fruit (Apple, Pear) and Vegetables (Carrot).
     */
    private fun demoTree() = ElementWithCheckBox("Root").apply {
        children.add(ElementWithCheckBox("Fruit").apply {
            children.add(ElementWithCheckBox("Apple"))
            children.add(ElementWithCheckBox("Pear"))
        })
        children.add(ElementWithCheckBox("Vegetables").apply { children.add(ElementWithCheckBox("Carrot")) })
    }
}

/** The rows of the tree grid tab. */
class DemoTreeGridTabContentClosure1(val outer: DemoTreeGridTab, val lifetime: Lifetime) : (VerticalGridBuilder) -> Unit {
    /**
     * Adds the five rows in order. Each closure gets this object so it can reach the tab and the
     * lifetime.
     */
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        verticalGrid.row(content = DemoTreeGridTabContentClosure1x2(this))
        verticalGrid.row(content = DemoTreeGridTabContentClosure1x3(this))
        verticalGrid.row(content = DemoTreeGridTabContentClosure1x4(this))
        verticalGrid.row(content = DemoTreeGridTabContentClosure1x5(this))
        verticalGrid.row(content = DemoTreeGridTabContentClosure1x6(this))
    }
}

/** The heading rows. */
class DemoTreeGridTabContentClosure1x2x1(private val outer: DemoTreeGridTabContentClosure1x2) : (VerticalGridBuilder) -> Unit {
    override fun invoke(verticalGrid: VerticalGridBuilder) {
        // This grid has a single heading row.
        verticalGrid.row { label("Single selection tables, a tree, and a tree with check boxes") }
    }
}

internal object DemoTreeGridTabTextLine : (Lifetime, Any, ListNodeProperties) -> List<*> {
    /**
     * The line is one label holding the item's toString, so 2 shows as "2". The lifetime and the
     * properties are not used.
     */
    override fun invoke(lifetime: Lifetime, item: Any, properties: ListNodeProperties): List<*> = listOf(label(item.toString()))
}

internal object DemoTreeGridTabChildren : (ElementWithCheckBox?) -> List<ElementWithCheckBox> {
    /**
     * A null element gives an empty list. Any other element gives its own children list.
     */
    override fun invoke(element: ElementWithCheckBox?): List<ElementWithCheckBox> = element?.children ?: emptyList()
}

internal object DemoTreeGridTabNodeProperties : (ElementWithCheckBox) -> TreeNodePropertiesWithChildren<ElementWithCheckBox> {
    /**
     * addAll copies the children the element has when the line is made. Children added to the
     * element later do not appear in properties.children.
     */
    override fun invoke(element: ElementWithCheckBox) = TreeNodePropertiesWithChildren<ElementWithCheckBox>().apply { children.addAll(element.children) }
}

internal object DemoTreeGridTabElementLine : (Lifetime, ElementWithCheckBox, TreeNodePropertiesWithChildren<ElementWithCheckBox>) -> List<*> {
    override fun invoke(lifetime: Lifetime, element: ElementWithCheckBox, properties: TreeNodePropertiesWithChildren<ElementWithCheckBox>): List<*> =
        listOf(label("${element.text} (${properties.children.size})"))
}
