package com.jetbrains.rd.ui.bedsl.dsl

import kotlin.jvm.internal.Ref

/**
 * Runs the current click handler, then moves focus to the list.
 */
internal class ToolbarClickAction6(
    private val onClick: Ref.ObjectRef<() -> Unit>,
    private val data: TreeGridActionData<*>
) : () -> Unit {
    override fun invoke() {
        onClick.element()
        data.list.focus.fire(Unit)
    }
}
