package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTab
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.atomic.AtomicReference

/** Adds tabs to [tabbedControl]; a tab's content is made when the tab is first selected. */
class TabBuilder(val tabbedControl: BeTabbedControl, private val lifetime: Lifetime) {
    fun tab(title: String, content: () -> BeControl) {
        val index = tabbedControl.tabs.size
        val grid = verticalGrid(TabBuilderTabGridClosure)
        tabbedControl.tabs.add(BeTab(title, TabBuilderTabTabClosure(grid).invoke()))
        tabbedControl.selectedIndex.advise(lifetime, TabBuilderTabClosure(index, AtomicReference(false), grid, content))
    }
}

/** A tabbed control of the tabs [content] adds, the first one selected. */
fun tabbedControl(lifetime: Lifetime, content: TabBuilder.() -> Unit): BeTabbedControl {
    val control = BeTabbedControl()
    TabBuilder(control, lifetime).content()
    if (control.selectedIndex.valueOrNull == null && control.tabs.isNotEmpty()) control.selectedIndex.set(0)
    return control
}
