/*
 * Connects BeAbstractButton and BeButton model objects to IntelliJ actions and Swing components.
 * It fills a Presentation or a Swing Action from the model's icon, text, tooltip and enabled
 * state, and re-runs an update callback whenever those model properties change. It also forwards
 * mouse events back to the model. BeCommonBehavior values are mapped to shortcuts, tooltips and
 * icons; for a BePredefinedBehaviorButton, any behavior-specific value replaces the one derived
 * from the button's content. Property subscriptions and shortcut registrations are bound to a
 * Lifetime, through createNestedDisposable for shortcuts, so they end when that lifetime
 * terminates.
 */
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.text.TextWithMnemonic
import com.intellij.ui.AnActionButton
import com.intellij.ui.CommonActionsPanel
import com.intellij.ui.CommonActionsPanel.Buttons
import com.intellij.ui.UIBundle
import com.intellij.util.IconUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractButton
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire

import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

import javax.swing.Action
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JRootPane
import javax.swing.KeyStroke

/**
 * Updates the action event's [Presentation] according to the [BeAbstractButton] by setting
 * its icon, description/text, and enabled state with the corresponding values from the button.
 */
fun BeAbstractButton.updateActionEvent(e: AnActionEvent, project: Project) {
    // A predefined behavior's icon takes precedence over the content icon; see
    // tryGetPredefinedIcon.
    e.presentation.icon = tryGetPredefinedIcon(project)
    e.presentation.description = getButtonActionText()
    // The visible text reuses the description assigned just above. For example, with text "Save"
    // and shortcutIndex 0, "S" becomes the mnemonic. A negative index leaves the text without a
    // mnemonic.
    e.presentation.setTextWithMnemonic {
        TextWithMnemonic.fromPlainText(e.presentation.description).also {
            val shortcutIndex = content.shortcutIndex.value
            if(shortcutIndex >= 0){
                it.setMnemonicAt(shortcutIndex)
            }
        }
    }

    e.presentation.isEnabled = enabled.value
}

// Sets text and enable/disable state of the passed Action.
fun BeAbstractButton.update(action: Action) {
    action.isEnabled = enabled.value
    action.putValue(Action.NAME, content.getLabelText())
}

/**
 * Returns the button text from its Control description; if it doesn't exist, uses the tooltip instead.
 */
fun BeAbstractButton.getButtonActionText(): String {
    // Tries three sources in order: the content's simpleText, then the button's own tooltip, then
    // the content's tooltip. If all three are empty, it returns an empty string.
    return if (content.simpleText.isNotEmpty())
        content.simpleText
    else if (tooltip.value.orEmpty().isNotEmpty())
        tooltip.value.orEmpty()
    else
       content.tooltip.value.orEmpty()
}

/**
 * Calls update whenever the content icon, either tooltip, the text or the enabled flag changes.
 * Each subscription lasts only as long as lifetime.
 */
fun BeAbstractButton.prepareActionWithUpdate(lifetime : Lifetime ,update: () -> Unit) {
    with(content) {
        icon.advise(lifetime) { update() }
        this@prepareActionWithUpdate.tooltip.advise(lifetime) { update() }
        onTextChanged(lifetime) { _, _ -> update() }
        tooltip.advise(lifetime) { update() }
    }
    enabled.advise(lifetime) { update() }
}

/**
 * Tooltips are not watched here because update(action) writes only the enabled flag and the name.
 */
fun BeAbstractButton.prepareActionWithUpdate(lifetime : Lifetime, action: Action) {
    with(content) {
        icon.advise(lifetime) { this@prepareActionWithUpdate.update(action) }
        onTextChanged(lifetime) { _, _ -> this@prepareActionWithUpdate.update(action) }
    }
    // This resolves to the BeAbstractButton.update(Action) extension, so it refreshes the same
    // Action as the handlers above.
    enabled.advise(lifetime) { update(action) }
}

// Runs the action's update against its template presentation.
fun update(action: AnAction) {
    val actionManager = ActionManager.getInstance()
    val dataManager = DataManager.getInstance()

    val presentation = action.templatePresentation

    val event =
            AnActionEvent(null, dataManager.getDataContext(JLabel()), "", presentation, actionManager, 0)
    action.update(event)
}

fun BeButton.addMouseListener(button: JComponent) {
    button.addMouseListener(object: MouseAdapter() {
        // A click fires the model's click signal, and entering or leaving the component mirrors
        // hover state into isMouseOver.
        override fun mouseClicked(e: MouseEvent?) {
            this@addMouseListener.action.click.fire()
        }
        override fun mousePressed(e: MouseEvent?) {
        }
        override fun mouseEntered(e: MouseEvent?) {
            this@addMouseListener.isMouseOver.set(true)
        }
        override fun mouseExited(e: MouseEvent?) {
            this@addMouseListener.isMouseOver.set(false)
        }
    })
}

/**
 * Does nothing for buttons without a predefined behavior, for behaviors with no shortcut, or when
 * action is null.
 */
fun BeButton.tryAddCustomShortCut(action: AnAction?, rootPane: JRootPane?, container: JComponent, lifetime: Lifetime) {
    if (this !is BePredefinedBehaviorButton) return

    val customShortCut = predefinedBehavior.getCustomShortCut() ?: return

    // For TABLE_ADD inside a dialog, the shortcut is registered on the dialog's root pane rather
    // than on container, so it applies across the whole dialog.
    val focusComponent =
            if (rootPane != null && predefinedBehavior == BeCommonBehavior.TABLE_ADD && UIUtil.isDialogRootPane(rootPane))
                rootPane
            else
                container

    action?.registerCustomShortcutSet(customShortCut, focusComponent, lifetime.createNestedDisposable())
}

fun BeButton.tryAddCustomShortCut(component: JComponent, rootPane: JRootPane, container: JComponent, lifetime: Lifetime) {
    if (this !is BePredefinedBehaviorButton) return

    val disposable = lifetime.createNestedDisposable()
    val customShortCut = predefinedBehavior.getCustomShortCut() ?: return

    // Unlike the overload above, rootPane is non-null here, so only the behavior and the dialog
    // check decide.
    val focusComponent =
            if (predefinedBehavior == BeCommonBehavior.TABLE_ADD && UIUtil.isDialogRootPane(rootPane))
                rootPane
            else
                container

    // Only ActionButton and AnActionButton components receive a shortcut; any other component type
    // is left unchanged.
    if (component is ActionButton) {
        component.action.registerCustomShortcutSet(customShortCut, focusComponent, disposable)
    } else if (component is AnActionButton) {
        component.registerCustomShortcutSet(customShortCut, focusComponent, disposable)
    }
}


fun BeCommonBehavior.getCustomTooltip(): String? {
    val shortCut = getCustomShortCut()
    // Appends the shortcut in parentheses, for example " (Shift+Enter)" for OPEN_FILE_DIALOG. When
    // there is no shortcut, nothing is appended.
    val shortCutText = if (shortCut == null) "" else " (" + KeymapUtil.getShortcutsText(shortCut.shortcuts) + ")"

    // OPEN_FILE_DIALOG is the only behavior with a custom tooltip; every other behavior returns
    // null.
    return when (this) {
        BeCommonBehavior.OPEN_FILE_DIALOG -> UIBundle.message("file.chooser.directory.action.text") + shortCutText
        else -> null
    }
}

/**
 * Table behaviors reuse the shortcuts of the matching CommonActionsPanel buttons. Behaviors
 * without a branch here get null, so no shortcut is registered for them.
 */
fun BeCommonBehavior.getCustomShortCut(): ShortcutSet? = when (this) {
    BeCommonBehavior.DIALOG_ACCEPT_BUTTON -> CommonShortcuts.ENTER
    BeCommonBehavior.DIALOG_CANCEL_BUTTON -> CommonShortcuts.ESCAPE
    BeCommonBehavior.TABLE_ADD -> CommonActionsPanel.getCommonShortcut(Buttons.ADD)
    BeCommonBehavior.TABLE_DELETE -> CommonActionsPanel.getCommonShortcut(Buttons.REMOVE)
    BeCommonBehavior.TABLE_EDIT -> CommonActionsPanel.getCommonShortcut(Buttons.EDIT)
    BeCommonBehavior.TABLE_MOVE_UP -> CommonActionsPanel.getCommonShortcut(Buttons.UP)
    BeCommonBehavior.TABLE_MOVE_DOWN -> CommonActionsPanel.getCommonShortcut(Buttons.DOWN)
    BeCommonBehavior.SEARCH -> CommonShortcuts.getFind()
    BeCommonBehavior.UP -> PredefinedBehaviorCommonShortcuts.UP
    BeCommonBehavior.DOWN -> PredefinedBehaviorCommonShortcuts.DOWN
    BeCommonBehavior.OPEN_FILE_DIALOG -> CustomShortcutSet( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK))
    else -> null
}

fun BeAbstractButton.tryGetTooltip(): String? {
    // The content tooltip is preferred over the button's own tooltip, and empty strings count as
    // missing. This order is the reverse of the one in getButtonActionText.
    var tooltip = content.tooltip.value.takeIf { !it.isNullOrEmpty() } ?: this.tooltip.value.takeIf { !it.isNullOrEmpty() }

    if (this !is BePredefinedBehaviorButton) return tooltip

    // A behavior-specific tooltip replaces the one found above; when there is none, the found
    // tooltip is kept.
    tooltip = predefinedBehavior.getCustomTooltip() ?: tooltip

    return tooltip
}

fun BeAbstractButton.tryGetPredefinedIcon(project: Project): Icon? {
    var icon = content.getIdeaIcon(project)

    if (this !is BePredefinedBehaviorButton) return icon

    // If the behavior has no icon of its own, the content icon stays.
    icon = predefinedBehavior.getCustomIcon() ?: icon

    return icon
}

/**
 * A null result here does not clear the icon; tryGetPredefinedIcon then keeps the content icon.
 */
fun BeCommonBehavior.getCustomIcon(): Icon? = when (this) {
    BeCommonBehavior.DIALOG_ACCEPT_BUTTON -> null
    BeCommonBehavior.DIALOG_CANCEL_BUTTON -> null
    BeCommonBehavior.TABLE_ADD -> IconUtil.getAddIcon()
    BeCommonBehavior.TABLE_DELETE -> IconUtil.getRemoveIcon()
    BeCommonBehavior.TABLE_EDIT -> IconUtil.getEditIcon()
    BeCommonBehavior.TABLE_MOVE_UP -> IconUtil.getMoveUpIcon()
    BeCommonBehavior.TABLE_MOVE_DOWN -> IconUtil.getMoveDownIcon()
    BeCommonBehavior.RESET_VALUE -> AllIcons.General.Reset
    BeCommonBehavior.INFO -> AllIcons.General.Information
    BeCommonBehavior.SEARCH -> AllIcons.Actions.Search
    BeCommonBehavior.OPEN_FILE_DIALOG -> AllIcons.General.OpenDisk
    BeCommonBehavior.NONE -> null
    BeCommonBehavior.DIALOG_HELP -> null
    BeCommonBehavior.GEAR -> AllIcons.General.GearPlain
    else -> null
}
