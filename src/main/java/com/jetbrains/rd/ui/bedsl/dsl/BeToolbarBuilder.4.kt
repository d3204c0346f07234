package com.jetbrains.rd.ui.bedsl.dsl

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.ui.bedsl.actionButton as bedslActionButton
import com.jetbrains.rd.util.lifetime.Lifetime

class BeToolbarBuilder(val toolbar: BeToolbar) {

    private fun <T> onMove(data: TreeGridActionData<T>, movePosition: Int, onExecute: (Int) -> Unit = {}) {
        val element = data.selectedElement.value ?: return
        // Selection is cleared before the bounds checks, so a move past either end leaves nothing
        // selected.
        data.selectedElement.value = null
        val index = data.collection.indexOf(element)
        //try to move inside
        if (index + movePosition < 0)
            return
        if (index + movePosition >= data.collection.size)
            return
        // onExecute receives the index from before the move.
        onExecute(index)
        data.collection.remove(element)
        // The element is re-inserted after removal, so the target index is already shifted: moving
        // index 2 down removes it, then inserts at 3, swapping with the old index 3.
        data.collection.add(index + movePosition, element)
        data.selectedElement.value = element
    }


    private fun <T> onRemove(data: TreeGridActionData<T>, onExecute: (Int) -> Unit = {}) {
        val value = data.selectedElement.value
        data.selectedElement.value = null
        val index = data.collection.indexOf(value)
        // An unselected (null) or absent value gives -1, leaving the list unchanged and nothing
        // selected.
        if (index < 0) {
            return
        } else {
            onExecute(index)
            data.collection.remove(value)
            // select the element now at the removed position, or the last one
            data.selectedElement.value = if (data.collection.size > index) data.collection.get(index) else data.collection.lastOrNull()
        }
    }

    private fun <T> initOnClick(data: TreeGridActionData<T>, action: BeTableAddAction, getNewElement: (Int) -> T): () -> Unit {
        var onClick: () -> Unit = {}
        if (action == BeTableAddAction.ADD || action == BeTableAddAction.ADD_AFTER_SELECTED) {
            onClick = {
                onCreate(data, getNewElement)
            }
        }
        if (action == BeTableAddAction.CLONE) {
            onClick = {
                onCopy(data, getNewElement)
            }
        }
        // Actions matched by neither branch produce a click handler that does nothing.
        return { onClick() }
    }

    private fun <T> initOnClick(data: TreeGridActionData<T>, action: BeTableAction, onExecute: (Int) -> Unit): () -> Unit {
        var onClick: () -> Unit = {}
        if (action == BeTableAction.REMOVE) {
            onClick = {
                onRemove(data, onExecute)
            }
        }
        if (action == BeTableAction.MOVE_UP || action == BeTableAction.MOVE_DOWN) {
            val movePosition = if (action == BeTableAction.MOVE_UP) -1 else +1
            onClick = {
                onMove(data, movePosition, onExecute)
            }
        }

        return { onClick() }
    }

    fun actionButton(action: AnAction, lifetime: Lifetime): BeToolbar = addItem(bedslActionButton(action, lifetime))
    fun actionButton(actionId: String, lifetime: Lifetime): BeToolbar = addItem(bedslActionButton(actionId, lifetime))
}
