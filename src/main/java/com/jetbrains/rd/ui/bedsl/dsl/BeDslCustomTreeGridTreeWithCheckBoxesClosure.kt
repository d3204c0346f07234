/*
 * Gives a tree node's children to the tree grid, returning a new ViewableList when the node is
 * null so callers always get a list.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.util.reactive.ViewableList

internal object BeDslCustomTreeGridTreeWithCheckBoxesClosure : (ElementWithCheckBox?) -> List<ElementWithCheckBox> {
  override fun invoke(e: ElementWithCheckBox?): List<ElementWithCheckBox> = e?.children ?: ViewableList()
}
