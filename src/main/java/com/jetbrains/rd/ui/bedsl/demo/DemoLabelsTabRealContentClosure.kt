/*
 * Function object that supplies vertical-grid content, but invoking it adds nothing to the
 * builder.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

internal object DemoLabelsTabRealContentClosure : (VerticalGridBuilder) -> Unit {
  override fun invoke(verticalGrid: VerticalGridBuilder) {
      // Leaves the grid empty.
  }
}
