/*
 * Fills a tab's grid with built content the first time its own index is selected, then marks it
 * loaded so later selections skip rebuilding.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import java.util.concurrent.atomic.AtomicReference

internal class TabBuilderTabClosure(private val index: Int, private val loaded: AtomicReference<Boolean?>, private val grid: BeGrid, private val content: () -> BeControl) : (Int) -> Unit {
  override fun invoke(selectedIndex: Int) {
    if (selectedIndex != index) return
    // A null or false flag both count as not yet loaded.
    if (loaded.get() == true) return
    grid.setElement(content())
    loaded.set(true)
  }
}
