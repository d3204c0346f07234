/*
 * Turns each element event from a viewable list of action listeners into Swing wiring on one
 * component. The event's new value is checked against listener kinds in a fixed order, and only
 * the first matching kind is handled, so a value that fits several kinds gets just the first
 * treatment. Keyboard kinds resolve a shortcut set and pass it to registerShortcuts. Mouse and
 * focus kinds attach listener objects built by sibling closure classes. A null new value matches
 * no branch, so the call does nothing.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.Shortcut
import com.intellij.openapi.keymap.KeymapManager
import com.jetbrains.ide.model.uiautomation.BeActionIdListener
import com.jetbrains.ide.model.uiautomation.BeActionListener
import com.jetbrains.ide.model.uiautomation.BeControlAction
import com.jetbrains.ide.model.uiautomation.BeControlActionListener
import com.jetbrains.ide.model.uiautomation.BeMouseAction
import com.jetbrains.ide.model.uiautomation.BeMouseListener
import com.jetbrains.ide.model.uiautomation.BePredefinedShortcutListener
import com.jetbrains.ide.model.uiautomation.BeShortcutListener
import com.jetbrains.rd.ui.bindable.views.utils.getCustomShortCut
import com.jetbrains.rd.ui.util.getShortcutSet
import com.jetbrains.rd.ui.util.registerShortcuts
import com.jetbrains.rd.util.reactive.IViewableList
import javax.swing.JComponent

// Hooks each newly added action listener up to the component: shortcuts, mouse or focus listeners.
class BehaviorControlViewControlBindClosure1x1(private val view: JComponent) : (IViewableList.Event<out BeActionListener>) -> kotlin.Unit {
    override operator fun invoke(it: IViewableList.Event<out BeActionListener>) {
        val newValueOpt = it.newValueOpt
        if (newValueOpt is BeShortcutListener) {
            // If getShortcutSet returns null, nothing is registered for this listener.
            val shortcutSet = getShortcutSet(newValueOpt, view) ?: return
            registerShortcuts(view, shortcutSet, newValueOpt)
            return
        }
        if (newValueOpt is BeActionIdListener) {
            val keymapManager = KeymapManager.getInstance()
            // Shortcuts come from the active keymap for the listener's action id. Without a
            // KeymapManager instance the empty array is used, which the next check turns into an
            // early return.
            val shortcuts: Array<Shortcut> =
                if (keymapManager != null) keymapManager.activeKeymap.getShortcuts(newValueOpt.actionId)
                else Shortcut.EMPTY_ARRAY
            if (shortcuts.isEmpty()) {
                return
            }
            registerShortcuts(view, CustomShortcutSet(*shortcuts), newValueOpt)
            return
        }
        if (newValueOpt is BePredefinedShortcutListener) {
            // A predefined shortcut with no custom equivalent is skipped.
            val customShortCut = newValueOpt.shortcut.getCustomShortCut() ?: return
            registerShortcuts(view, customShortCut, newValueOpt)
            return
        }
        if (newValueOpt is BeMouseListener) {
            // Only CLICK and DOUBLE_CLICK are wired. A double click uses a helper installed on the
            // view rather than a plain mouse listener.
            when (newValueOpt.mouseAction) {
                BeMouseAction.CLICK -> {
                    view.addMouseListener(BehaviorControlViewControlBindClosure1x1x1(newValueOpt))
                }
                BeMouseAction.DOUBLE_CLICK -> {
                    BehaviorControlViewControlBindClosure1x1x2(newValueOpt).installOn(view)
                }
                else -> { /* ignore */ }
            }
            return
        }
        if (newValueOpt is BeControlActionListener) {
            // Each focus listener handles one direction, and focus actions other than gained or
            // lost are ignored.
            when (newValueOpt.action) {
                BeControlAction.GOT_FOCUS -> {
                    view.addFocusListener(BehaviorControlViewControlBindClosure1x1x3(newValueOpt))
                }
                BeControlAction.LOST_FOCUS -> {
                    view.addFocusListener(BehaviorControlViewControlBindClosure1x1x4(newValueOpt))
                }
                else -> { /* ignore */ }
            }
        }
    }
}
