/*
 * Content supplier that returns the grid given at construction on every call, building nothing
 * new.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid

internal class TabBuilderTabTabClosure(private val grid: BeGrid) : () -> BeControl {
  override fun invoke(): BeControl = grid
}
