package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description
import com.jetbrains.rd.ui.bedsl.extensions.getExtended
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto

class BeToolbarBuilder(private val toolbar: BeToolbar) {

    fun <T> buttonWithAction(
        action: BeTableAddAction,
        getNewElement: (Int) -> T,
        canExecute: (Int) -> Boolean = { true },
        id: String = "",
        style: BeButtonStyle = BeButtonStyle.ICON,
        customTooltip: String = ""
    ): BeToolbar {
        val item = toolbar.getExtended<TreeGridActionData<T>>(decryptString(-146758001, 146756973, -146758262))
            ?: return toolbar
        val disableWhenEmpty = action == BeTableAddAction.CLONE
        val disposableToggle = Property(true)
        val function0 = initOnClick(item, action, getNewElement)
        initActions(item, canExecute, disableWhenEmpty, disposableToggle)
        val description = BeTableAddAction::class.java.getField(action.name).declaredAnnotations
            .filterIsInstance<Description>()
            .firstOrNull()?.description
            ?: decryptString(-146758013, 146761061, -146758262)
        val tootip = if (customTooltip.isEmpty()) description else customTooltip
        val label = labelWithShortcut(tootip)
        val lifetime = item.lifetime
        val commonBehavior = BeTableAddAction::class.java.getField(action.name).declaredAnnotations
            .filterIsInstance<CommonBehavior>()
            .firstOrNull()?.behavior
            ?: BeCommonBehavior.NONE
        val button = predefinedBehaviorButton(label, lifetime, commonBehavior, style, id, function0)
        // Icon-only buttons show their text as a tooltip
        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = getText(label)
        }
        disposableToggle.flowInto(item.lifetime, button.enabled)
        return addItem(button)
    }
}
