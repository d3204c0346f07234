/*
 * Vertical grid builder callback that adds nothing and leaves the builder as given.
 */
package com.jetbrains.rd.ui.bedsl.dsl

internal object TabBuilderTabGridClosure : (VerticalGridBuilder) -> Unit {
  override fun invoke(builder: VerticalGridBuilder) {
    //do nothing
  }
}
