package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

fun checkBox(text: String, instanceUid: String = ""): BeCheckbox = BeCheckbox().beInit(instanceUid).apply { this.text.set(text) }

/** A check box bound to [property] both ways while [lifetime] lives. */
fun checkBox(property: IProperty<Boolean>, lifetime: Lifetime, text: String, instanceUid: String = ""): BeCheckbox =
    checkBox(text, instanceUid).apply {
        property.advise(lifetime, CheckBoxSetChecked(this))
        this.property.change.advise(lifetime, CheckBoxChecked(property))
    }

/** A check box bound to [property], followed on its right by the first of [controls]. */
fun checkBox(property: IProperty<Boolean>, lifetime: Lifetime, text: String, controls: List<BeControl>): BeGrid =
    horizontalGrid(CheckBoxColumns(checkBox(property, lifetime, text), controls))

fun radiobutton(text: String, instanceUid: String = ""): BeRadioButton = BeRadioButton().beInit(instanceUid).apply { description.text.set(text) }

/**
 * One radio button for each of [values], texts from [getText]; the selected button and [property]
 * are bound both ways while [lifetime] lives.
 */
fun <E : Enum<E>> radioGroup(
    property: IProperty<E>,
    lifetime: Lifetime,
    values: List<E>,
    getText: (Enum<*>) -> String = BeDslTogglesRadioGroupClosure6
): BeGrid {
    val buttons = BeDslTogglesRadioGroupClosure5(values, BeDslTogglesRadioGroupClosure7(getText), lifetime, BeLocalCookie(), property).invoke()
    buttons.forEachIndexed { index, button -> button.property.set(values[index] == property.value) }
    return verticalGrid(RadioGroupRows(buttons))
}

/** One radio button for each of [texts]; the selected button and [selectedIndex] are bound both ways. */
fun radioGroup(selectedIndex: IProperty<Int>, lifetime: Lifetime, texts: List<String>): BeGrid =
    verticalGrid(RadioGroupRows(RadioGroup82(RadioGroupByIndex(selectedIndex, lifetime), texts).invoke()))

internal class CheckBoxSetChecked(private val checkBox: BeCheckbox) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = checkBox.property.set(checked)
}

internal class CheckBoxChecked(private val property: IProperty<Boolean>) : (Boolean?) -> Unit {
    override fun invoke(checked: Boolean?) {
        if (checked != null) property.value = checked
    }
}

internal class RadioGroupRows(private val buttons: List<BeRadioButton>) : (VerticalGridBuilder) -> Unit {
    override fun invoke(grid: VerticalGridBuilder) = buttons.forEach { grid.row(content = RadioGroupButton(it)) }
}

internal class RadioGroupButton(private val button: BeRadioButton) : () -> BeControl {
    override fun invoke(): BeControl = button
}

/** A selected button selects its value. */
internal class BeDslTogglesRadioGroupSpecialInlinedMapLambda5x1(private val value: Enum<*>, private val group: BeDslTogglesRadioGroupClosure5) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selected: Boolean) {
        if (selected) (group.property as IProperty<Any?>).value = value
    }
}

/** A new value selects its button and clears the others. */
internal class BeDslTogglesRadioGroupSpecialInlinedMapLambda5x2(private val button: BeRadioButton, private val value: Enum<*>, private val group: BeDslTogglesRadioGroupClosure5) : (Any?) -> Unit {
    override fun invoke(newValue: Any?) = group.cookie.Execute { button.property.set(newValue == value) }
}

/** The state of an index-bound radio group. */
internal class RadioGroupByIndex(val selectedIndex: IProperty<Int>, val lifetime: Lifetime) {
    val localCookie = BeLocalCookie()
}

/** Makes the buttons of an index-bound radio group. */
internal class RadioGroup82(val `this$0`: RadioGroupByIndex, private val texts: List<String>) : () -> List<BeRadioButton> {
    override fun invoke(): List<BeRadioButton> = texts.mapIndexed { index, text ->
        val rb = radiobutton(text)
        `this$0`.selectedIndex.advise(`this$0`.lifetime, BeDslTogglesRadioGroupSpecialInlinedMapIndexedLambda8x2x1(index, rb, this))
        rb.property.change.advise(`this$0`.lifetime, RadioGroupIndexSelected(`this$0`.selectedIndex, index))
        rb
    }
}

internal class RadioGroupIndexSelected(private val selectedIndex: IProperty<Int>, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) selectedIndex.value = index
    }
}
