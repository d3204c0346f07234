package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** An element of a tree with check boxes: whether it is included, and its children. */
open class ElementWithCheckBox(val text: String) {
    val isIncluded: IProperty<Boolean?> = Property(false)
    val children = ViewableList<ElementWithCheckBox>()
}

/** The node state of a line with a check box. */
class CheckBoxTreeNodeProperties : TreeNodeProperties(true) {
    val included: IProperty<Boolean?> = Property(false)
}

/** The node state of a line of a list: whether it is the selected one. */
class ListNodeProperties : TreeNodeProperties(false) {
    val selected: IProperty<Boolean> = Property(false)
}

/**
 * A tree grid of [roots] and, under each element, the elements [getChildren] gives; each line shows
 * the controls [presentLine] makes for the element and its node state from [createProperties].
 * Viewable lists of elements are followed while [lifetime] lives.
 */
fun <T, P : TreeNodeProperties> customTreeGrid(
    lifetime: Lifetime,
    roots: List<T>,
    getChildren: (T?) -> List<T>,
    createProperties: (T) -> P,
    presentLine: (Lifetime, T, P) -> List<*>
): BeTreeGrid = BeTreeGrid().apply {
    CustomTreeGridLines(lifetime, getChildren, createProperties, presentLine).fill(lines, roots)
}

/** A tree of [roots] with a check box on each line; checking a node includes it and all its children. */
fun treeWithCheckBoxes(lifetime: Lifetime, roots: List<ElementWithCheckBox>): BeTreeGrid =
    customTreeGrid(lifetime, roots, BeDslCustomTreeGridTreeWithCheckBoxesClosure, CheckBoxTreeNodePropertiesFactory, CheckBoxLine)

/** A list of [items] of which one at most is selected; the selected item is [resultProperty]. */
fun <E : Any> singleSelectionTableList(
    lifetime: Lifetime,
    items: List<E>,
    resultProperty: IProperty<E?>,
    presentLine: (Lifetime, E, ListNodeProperties) -> List<*>
): BeTreeGrid = customTreeGrid(lifetime, items, NoChildren, ListNodePropertiesFactory, BeDslCustomTreeGridSingleSelectionTableListPresentationClosure(resultProperty, presentLine))

/** Sets whether [element] is included, and its children with it. */
internal fun updateIsIncluded(cookie: BeLocalCookie, key: String, element: ElementWithCheckBox, value: Boolean) = cookie.Execute {
    element.isIncluded.value = value
    element.children.forEach { it.isIncluded.value = value }
}

/** Makes the lines of a custom tree grid, following viewable lists of elements. */
internal class CustomTreeGridLines<T, P : TreeNodeProperties>(
    private val lifetime: Lifetime,
    private val getChildren: (T?) -> List<T>,
    private val createProperties: (T) -> P,
    private val presentLine: (Lifetime, T, P) -> List<*>
) {
    fun fill(lines: MutableList<BeTreeGridLine>, elements: List<T>) {
        elements.forEach { lines.add(line(it)) }
        if (elements is IViewableList<T>) elements.change.advise(lifetime) { event ->
            when (event) {
                is IViewableList.Event.Add -> lines.add(event.index, line(event.newValue))
                is IViewableList.Event.Remove -> lines.removeAt(event.index)
                is IViewableList.Event.Update -> lines[event.index] = line(event.newValue)
            }
        }
    }

    private fun line(element: T): BeTreeGridLine {
        val properties = createProperties(element)
        val line = BeTreeGridLine(presentLine(lifetime, element, properties).filterIsInstance<BeControl>())
        line.isExpanded.set(properties.expanded.value)
        properties.expanded.change.advise(lifetime) { line.isExpanded.set(it) }
        line.isExpanded.change.advise(lifetime) { properties.expanded.value = it }
        if (properties is ListNodeProperties) {
            properties.selected.change.advise(lifetime) { line.isSelected.set(it) }
            line.isSelected.change.advise(lifetime) { properties.selected.value = it }
        }
        fill(line.children, getChildren(element))
        return line
    }
}

internal object NoChildren : (Any?) -> List<Nothing> {
    override fun invoke(element: Any?): List<Nothing> = emptyList()
}

internal object ListNodePropertiesFactory : (Any?) -> ListNodeProperties {
    override fun invoke(element: Any?) = ListNodeProperties()
}

internal object CheckBoxTreeNodePropertiesFactory : (Any?) -> CheckBoxTreeNodeProperties {
    override fun invoke(element: Any?) = CheckBoxTreeNodeProperties()
}

/**
 * A line of a tree with check boxes: the check box and the element's text. The check box, the node's
 * included state and the element's are kept equal; a change of the element's reaches its children.
 */
internal object CheckBoxLine : (Lifetime, ElementWithCheckBox, CheckBoxTreeNodeProperties) -> List<BeControl> {
    override fun invoke(lifetime: Lifetime, element: ElementWithCheckBox, properties: CheckBoxTreeNodeProperties): List<BeControl> {
        val checkBox: BeCheckbox = checkBox("")
        val toggle = IncludedToggle(BeLocalCookie(), properties, checkBox)
        element.isIncluded.advise(lifetime, toggle)
        checkBox.property.change.advise(lifetime, toggle)
        properties.included.change.advise(lifetime, IsIncludedUpdater(BeLocalCookie(), element))
        element.isIncluded.change.advise(lifetime, BeDslCustomTreeGridTreeWithCheckBoxesClosure2x1(BeLocalCookie(), element))
        return listOf(horizontalGrid(CheckBoxColumns(checkBox, listOf(label(element.text)))))
    }
}
