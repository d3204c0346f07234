/*
 * Builds the combo box demo tab. getContent subscribes a result label to the model's three
 * properties and hands the grid content to DemoComboTabContentClosure, together with the initial
 * lists and viewable copies of them. DemoComboTabShowResult redraws the label from all three
 * values whenever any of them changes. DemoComboTabAddItems sits behind the add button; it grows
 * both viewable lists and selects the new items.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.setText
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** Demo of combo boxes: of strings, ints and an enum, editable ones, and a label with the chosen values. */
class DemoComboTab {
    val title = "Combo boxes"
    val model = DemoComboTabModel()

    fun getContent(lifetime: Lifetime): BeControl {
        val strings = listOf("One", "Two", "Three")
        val ints = listOf(1, 2, 3)
        // The label starts empty; each property's advise calls the handler at once with the
        // current value, so the label shows the initial values.
        val labelWithResult = label("")
        // One handler serves all three properties, since it ignores the value passed in and reads
        // all three from the model.
        val showResult = DemoComboTabShowResult(this, labelWithResult)
        model.stringProperty.advise(lifetime, showResult)
        model.intProperty.advise(lifetime, showResult)
        model.enumProperty.advise(lifetime, showResult)
        // The viewable lists start as copies of strings and ints. The plain lists stay fixed, and
        // DemoComboTabAddItems relies on that to number new items.
        return verticalGrid(DemoComboTabContentClosure(this, lifetime, strings, labelWithResult, ints, ViewableList<String?>().apply { addAll(strings) }, ViewableList<Int?>().apply { addAll(ints) }))
    }

    /** A button that adds an item to each viewable list and selects it in its combo box. */
    internal fun getCheckButton(
        lifetime: Lifetime,
        mutableStrings: ViewableList<String?>,
        mutableInts: ViewableList<Int?>,
        comboboxWithStrings: BeComboBox,
        comboboxWithInts: BeComboBox,
        strings: List<String?>,
        ints: List<Int?>
    ): BeControl = predefinedBehaviorButton(label("Add item"), lifetime, BeCommonBehavior.NONE,
        action = DemoComboTabAddItems(mutableStrings, mutableInts, comboboxWithStrings, comboboxWithInts, strings, ints))
}

/**
 * Holds the chosen values, which start as the empty string, 0 and DemoEnum.First.
 */
class DemoComboTabModel {
    val stringProperty = Property("")
    val intProperty = Property(0)
    val enumProperty = Property(DemoEnum.First)
}

internal class DemoComboTabShowResult(private val tab: DemoComboTab, private val labelWithResult: com.jetbrains.ide.model.uiautomation.BeLabel) : (Any?) -> Unit {
    override fun invoke(value: Any?) = with(tab.model) {
        // For example, Two, 3 and First show as "Two, 3, First".
        setText(labelWithResult, "${stringProperty.value}, ${intProperty.value}, ${enumProperty.value}")
    }
}

/** Adds the next item (numbered after the initial ones) to both lists and selects it. */
internal class DemoComboTabAddItems(
    private val mutableStrings: ViewableList<String?>,
    private val mutableInts: ViewableList<Int?>,
    private val comboboxWithStrings: BeComboBox,
    private val comboboxWithInts: BeComboBox,
    private val strings: List<String?>,
    private val ints: List<Int?>
) : () -> Unit {
    override fun invoke() {
        // The count of items added beyond the initial ones, plus one: with three initial ints and
        // none added, 3 - 3 + 1 = 1; after one add, it is 2.
        val number = mutableInts.size - ints.size + 1
        // Built from the last initial string, not the last item, so the first add gives "Three +
        // 1" and the next "Three + 2".
        mutableStrings.add("${strings.lastOrNull()} + $number")
        // The last initial int plus the number, or 0 plus the number if the list is empty: 3 + 1 =
        // 4, then 5.
        mutableInts.add((ints.lastOrNull() ?: 0) + number)
        // Selecting after adding makes size - 1 point at the new item; each combo box uses its own
        // list's size.
        comboboxWithStrings.selectedIndex.set(mutableStrings.size - 1)
        comboboxWithInts.selectedIndex.set(mutableInts.size - 1)
    }
}
