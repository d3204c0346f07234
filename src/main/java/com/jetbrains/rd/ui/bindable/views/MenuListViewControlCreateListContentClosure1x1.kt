/*
 * On a true argument, asks the state's owner to open a child popup for the captured line and
 * lifetime, passing along the state's list settings.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.Lifetime

internal class MenuListViewControlCreateListContentClosure1x1(
  private val state: ListContentState,
  private val lt: Lifetime,
  private val line: BeTreeGridLine
) : (Boolean) -> Unit {

  override fun invoke(it: Boolean) {
    // A false value does nothing.
    if (it) {
      state.owner.showChildPopup(lt, line, state.mergingQueue, state.jbList, state.visibleRowsCount, state.enableInfiniteCycleScroll)
    }
  }
}
