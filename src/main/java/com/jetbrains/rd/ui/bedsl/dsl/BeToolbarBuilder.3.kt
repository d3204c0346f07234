package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeAbstractButton
import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto

class BeToolbarBuilder {


    private inline fun <T, reified E : Enum<E>> getButton(
        action: Enum<E>,
        id: String?,
        style: BeButtonStyle,
        customTooltip: String,
        data: TreeGridActionData<T>,
        onClick: () -> Unit = {},
        enabledProperty: Property<Boolean>
    ): BeAbstractButton{
        // Tooltip and behavior come from annotations on the enum constant's field
        var tooltip = E::class.java.getField(action.name).annotations.filterIsInstance<Description>().firstOrNull()?.description
            ?: decodeString(1442294280 - 476, 1442294280 + 10225, 86257270500153L.toInt())

        if (customTooltip.isNotEmpty()) {
            tooltip = customTooltip
        }

        val label = labelWithShortcut(tooltip)
        val button = predefinedBehaviorButton(
            label,
            data.lifetime,
            E::class.java.getField(action.name).annotations.filterIsInstance<CommonBehavior>().firstOrNull()?.behavior
                ?: BeCommonBehavior.NONE,
            style,
            id,
            onClick
        )

        // Icon-only buttons show no text, so the label is also given as the tooltip.
        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = label.text
        }

        enabledProperty.flowInto(data.lifetime, button.enabled)

        return button
    }




    private fun <T> initActions(data: TreeGridActionData<T>, canExecute: (Int) -> Boolean = { true }, disableWhenEmpty: Boolean, enabledProperty: Property<Boolean>) {
        data.selectedElement.view(data.lifetime){_, element ->
            enabledProperty.set(canExecute(data.collection.indexOf(element)))
        }

        // Without this, collection changes never re-evaluate canExecute; only selection changes
        // do.
        if (!disableWhenEmpty) return

        data.collection.change.advise(data.lifetime) {
            enabledProperty.set(canExecute(data.collection.indexOf(data.selectedElement.value)))
        }
    }

    private fun <T> onCreate(data: TreeGridActionData<T>, getNewElement: (insertIndex: Int) -> T?) {
        val cur = data.selectedElement.value
        // The selection is cleared before the collection changes. If no new element is produced,
        // it stays null rather than returning to the previous element.
        data.selectedElement.value = null

        val index = data.collection.indexOf(cur)
        val newElement = getNewElement(index) ?: return
        // The new element is always appended at the end. The selected index is only passed to the
        // factory.
        data.collection.add(newElement)
        data.selectedElement.value = newElement
    }

    private fun <T> onCopy(data: TreeGridActionData<T>, getNewElement: (insertIndex: Int) -> T?) {
        val selectedElement = data.selectedElement.value
        data.selectedElement.value = null

        val index = data.collection.indexOf(selectedElement)
        // With nothing selected there is no source to copy, so the copy is skipped and the
        // selection stays cleared.
        if (index < 0) return
        val newElement = getNewElement(index) ?: return
        // The copy goes right after its source: a source at index 2 puts the copy at 3.
        data.collection.add(index + 1, newElement)
        data.selectedElement.value = newElement
    }
}
