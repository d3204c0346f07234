package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.rd.ui.bedsl.dsl.beInit
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * A button with a predefined [behavior] (its icon and shortcut come from the behaviour); a click runs
 * [action] while [lifetime] lives.
 */
fun predefinedBehaviorButton(
    label: BeAbstractText,
    lifetime: Lifetime,
    behavior: BeCommonBehavior,
    style: BeButtonStyle = BeButtonStyle.DEFAULT,
    id: String? = "",
    action: () -> Unit = PredefinedBehaviorButtonNoAction
): BePredefinedBehaviorButton = BePredefinedBehaviorButton(label, style, behavior).apply {
    beInit(id ?: "")
    this.action.click.advise(lifetime, PredefinedBehaviorButtonClick(action))
}

/** The button of a path selector: the view opens the file dialog and puts the chosen path into the text box. */
fun pathSelectionButton(lifetime: Lifetime, label: BeAbstractText): BePredefinedBehaviorButton =
    predefinedBehaviorButton(label, lifetime, BeCommonBehavior.OPEN_FILE_DIALOG, BeButtonStyle.ICON)

/** An icon button that runs the IDE [action]. */
fun actionButton(action: AnAction, lifetime: Lifetime): BePredefinedBehaviorButton =
    predefinedBehaviorButton(label(action.templatePresentation.text.orEmpty()), lifetime, BeCommonBehavior.NONE, BeButtonStyle.ICON, action = ActionButtonClick(action))

/** An icon button that runs the IDE action registered under [actionId]. */
fun actionButton(actionId: String, lifetime: Lifetime): BePredefinedBehaviorButton =
    actionButton(ActionManager.getInstance().getAction(actionId)!!, lifetime)

internal object PredefinedBehaviorButtonNoAction : () -> Unit {
    override fun invoke() {}
}

internal class PredefinedBehaviorButtonClick(private val action: () -> Unit) : (Unit) -> Unit {
    override fun invoke(click: Unit) = action()
}

internal class ActionButtonClick(private val action: AnAction) : () -> Unit {
    override fun invoke() = ActionManager.getInstance().tryToExecute(action)
}
