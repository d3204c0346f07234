/*
 * Wraps the sort-keys setter as a function, writing each new key array into the view model's
 * sortKeys.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.SortKey

internal class BeTreeOrTableBuildTreeOrTableCoreClosure3(private val viewModel: BeTreeGrid) : Function1<Array<SortKey>, Unit> {
  override fun invoke(newKeys: Array<SortKey>) { viewModel.sortKeys.set(newKeys) }
}
