/*
 * Relays each add, update or remove event of a reactive list of grid lines to the matching fire
 * method of a menu list model, passing the model itself as the source.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.reactive.IViewableList

class MenuListViewControlMenuListModelClosure(
  private val model: MenuListViewControl.MenuListModel
) : Function1<IViewableList.Event<BeTreeGridLine>, Unit> {

  override fun invoke(event: IViewableList.Event<BeTreeGridLine>) {
    // Each event covers one element, so the interval's start and end are both event.index; any
    // other event kind is ignored.
    when(event) {
      is IViewableList.Event.Add -> model.fireIntervalAdded(model, event.index, event.index)
      is IViewableList.Event.Update -> model.fireContentsChanged(model, event.index, event.index)
      is IViewableList.Event.Remove -> model.fireIntervalRemoved(model, event.index, event.index)
    }
  }
}
