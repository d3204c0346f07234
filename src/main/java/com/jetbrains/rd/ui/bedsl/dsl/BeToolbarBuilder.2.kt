package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description
import com.jetbrains.rd.ui.bedsl.extensions.getExtended
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto

@Suppress("unused")
class BeToolbarBuilder(private val toolbar: BeToolbar) {

    /**
     * Looks up the CommonBehavior annotation on the enum constant by name; unannotated constants
     * get NONE.
     */
    private inline fun <reified E : Enum<E>> shortcut(action: Enum<E>): BeCommonBehavior {
        val annotations = E::class.java.getField(action.name).annotations
        val behavior = annotations.filterIsInstance<CommonBehavior>().firstOrNull()
        return behavior?.behavior ?: BeCommonBehavior.NONE
    }

    /**
     * Controls go to the left side; the toolbar is returned so calls can be chained.
     */
    fun addItem(control : BeControl) : BeToolbar{
        toolbar.leftItems.add(control)
        return toolbar
    }

    fun <T : Any> buttonWithAction(
        action : BeTableAction,
        onExecute : (Int) -> Unit = { },
        canExecute: (Int) -> Boolean = { true },
        id : String = "",
        style: BeButtonStyle = BeButtonStyle.ICON,
        customTooltip : String = ""
    ) : BeToolbar {
        // Without the action data attached to the toolbar no button is added.
        val data = toolbar.getExtended<TreeGridActionData<T>>(
            decodeString(-1803654270 - 30319, 1803654270 + (-14130).toChar().code, 75585325757956L.toInt())
        ) ?: return toolbar

        // Starts enabled; initActions updates it, and flowInto mirrors it into the button for as
        // long as data.lifetime lives.
        val enabledProperty = Property(true)
        val toExecute = initOnClick(data, action, onExecute)
        // Reads the Description annotation on the action's enum constant by name; a constant
        // without one falls back to the default text.
        val description = BeTableAction::class.java.getField(action.name).annotations.filterIsInstance<Description>().firstOrNull()?.description
            ?: decodeString(-1803654270 - 30321, -1803654270 - (-8514).toChar().code, 75585325757956L.toInt())
        // A non-empty customTooltip wins; with customTooltip "" the annotation description is used
        // instead.
        val tooltip = description.takeIf { customTooltip.isEmpty() } ?: customTooltip
        val label = labelWithShortcut(tooltip)
        val button =
            predefinedBehaviorButton(
                label, data.lifetime, BeTableAction::class.java.getField(action.name).annotations.filterIsInstance<CommonBehavior>().firstOrNull()?.behavior ?: BeCommonBehavior.NONE,
                style, id, toExecute
            )

        // Icon buttons show their label text as a tooltip.
        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = label.text
        }

        enabledProperty.flowInto(data.lifetime, button.enabled)
        initActions(data, canExecute, true, enabledProperty)

        return addItem(button)
    }

}
