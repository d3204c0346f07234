/*
 * Mirrors changes in a viewable list of BeTab models onto a Swing tabbed pane: each Remove, Add or
 * Update event removes, inserts or replaces the tab at the event's index, then the view model's
 * selected index is reapplied.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.ui.TabbedPaneWrapper
import com.jetbrains.ide.model.uiautomation.BeTab
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.rd.platform.util.noReenter
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.valueOrDefault

internal class TabbedViewControlBindClosure(private val control: TabbedViewControl,
                                            private val processingContents: Any,
                                            private val tabbedControl: TabbedPaneWrapper,
                                            private val lifetime: Lifetime,
                                            private val viewModel: BeTabbedControl) : ((IViewableList.Event<BeTab>) -> Unit) {
    override fun invoke(event: IViewableList.Event<BeTab>) {
        processingContents.noReenter {
            when (event) {
                is IViewableList.Event.Remove -> {
                    tabbedControl.removeTabAt(event.index)
                }
                is IViewableList.Event.Add -> {
                    control.addTab(tabbedControl, event.newValue, event.index, lifetime)
                }
                is IViewableList.Event.Update -> {
                    // Update is remove-then-add at the same index, so the new tab takes the old
                    // tab's position; adding first would push the old tab to index+1.
                    tabbedControl.removeTabAt(event.index)
                    control.addTab(tabbedControl, event.newValue, event.index, lifetime)
                }
                else -> Unit
            }
            // Restore the model's selection once the tabs have changed
            val index = viewModel.selectedIndex.valueOrDefault(0)
            // With 2 tabs, a selected index of 3 fails this check and leaves the pane's selection
            // unchanged; with no tabs, even the default 0 is skipped.
            if (index < tabbedControl.tabCount)
                tabbedControl.selectedIndex = index
        }
    }
}
