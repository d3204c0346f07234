package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.ui.bedsl.extensions.IValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.ValidationRules
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property

/**
 * A combo box of [items], each shown as [presentation] gives it; choosing an item sets [property],
 * and a new value of [property] selects its item. A viewable [items] list is followed while [lifetime] lives.
 */
fun <T> combobox(
    property: IProperty<T>,
    lifetime: Lifetime,
    items: List<T?>,
    instanceUid: String = "",
    presentation: (T) -> BeControl? = ComboboxItemLabel
): BeComboBox {
    val combo = BeComboBox(false).beInit(instanceUid)
    val fill = ComboboxFill(combo, items, presentation)
    fill()
    if (items is IViewableList<T?>) items.change.advise(lifetime, fill)
    property.advise(lifetime, ComboboxSelect(combo, items))
    combo.selectedIndex.change.advise(lifetime, ComboboxChoose(property, items))
    return combo
}

/**
 * An editable combo box of [items]: typed text that [getResult] parses goes to [property] (and selects
 * the item it parses to); text that does not parse is reported through the combo box's validation and
 * is not taken. Choosing an item types its text.
 */
fun <T> editableCombobox(
    property: IProperty<String>,
    lifetime: Lifetime,
    items: List<T?>,
    instanceUid: String = "",
    getLabel: (T) -> BeControl? = ComboboxItemLabel,
    getResult: (String) -> T?
): BeComboBox {
    val combo = BeComboBox(true).beInit(instanceUid)
    val fill = ComboboxFill(combo, items, getLabel)
    fill()
    if (items is IViewableList<T?>) items.change.advise(lifetime, fill)
    combo.text.set(property.value)
    ValidationRules(combo, EditableComboboxText, lifetime).Rules.add(ParsedValueRule(getResult))
    combo.text.advise(lifetime, EditableComboboxTyped(combo, property, items, getResult))
    property.change.advise(lifetime, EditableComboboxSetText(combo))
    combo.selectedIndex.change.advise(lifetime, EditableComboboxChoose(combo, items))
    return combo
}

/** An editable combo box of strings: any typed text is taken. */
fun editableCombobox(property: IProperty<String>, lifetime: Lifetime, items: List<String?>, instanceUid: String = ""): BeComboBox =
    editableCombobox(property, lifetime, items, instanceUid, ComboboxItemLabel, EditableComboboxAnyText)

/** An editable combo box of strings that hands each text taken to [setter]. */
fun editableCombobox(lifetime: Lifetime, items: List<String?>, instanceUid: String = "", setter: (String) -> Unit): BeComboBox {
    val property = Property("")
    property.change.advise(lifetime, setter)
    return editableCombobox(property, lifetime, items, instanceUid)
}

internal object ComboboxItemLabel : (Any?) -> BeControl? {
    override fun invoke(item: Any?): BeControl = label(item?.toString() ?: "")
}

/** Shows the current [items] in the combo box; a null item or presentation shows as an empty label. */
internal class ComboboxFill<T>(private val combo: BeComboBox, private val items: List<T?>, private val presentation: (T) -> BeControl?) : (Any?) -> Unit {
    override fun invoke(change: Any?) {
        combo.items.clear()
        items.forEach { combo.items.add(it?.let(presentation) ?: label("")) }
    }

    operator fun invoke() = invoke(null)
}

internal class ComboboxSelect<T>(private val combo: BeComboBox, private val items: List<T?>) : (T) -> Unit {
    override fun invoke(value: T) = combo.selectedIndex.set(items.indexOf(value))
}

internal class ComboboxChoose<T>(private val property: IProperty<T>, private val items: List<T?>) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int) {
        if (index in items.indices && items[index] != null) property.value = items[index] as T
    }
}

internal object EditableComboboxText : (BeComboBox) -> IOptProperty<String> {
    override fun invoke(combo: BeComboBox): IOptProperty<String> = combo.text
}

internal object EditableComboboxAnyText : (String) -> String {
    override fun invoke(text: String): String = text
}

/** Text that [getResult] cannot parse is an error. */
internal class ParsedValueRule<T>(private val getResult: (String) -> T?) : IValidationRule<String> {
    override val state = ValidationStates.validationError
    override val shouldBeGuarded = false
    override fun validate(value: String): String? = if (getResult(value) == null) "Cannot read '$value'" else null
}

internal class EditableComboboxTyped<T>(
    private val combo: BeComboBox,
    private val property: IProperty<String>,
    private val items: List<T?>,
    private val getResult: (String) -> T?
) : (String) -> Unit {
    override fun invoke(text: String) {
        val result = getResult(text) ?: return
        property.value = text
        combo.selectedIndex.set(items.indexOf(result))
    }
}

internal class EditableComboboxSetText(private val combo: BeComboBox) : (String) -> Unit {
    override fun invoke(text: String) = combo.text.set(text)
}

internal class EditableComboboxChoose<T>(private val combo: BeComboBox, private val items: List<T?>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index in items.indices) items[index]?.let { combo.text.set(it.toString()) }
    }
}
