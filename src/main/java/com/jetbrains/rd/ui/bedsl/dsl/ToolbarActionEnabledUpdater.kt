/*
 * Each call sets a toolbar action's enabled property from canExecute, applied to the given item's
 * position in the data's collection.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/**
 * Sets the enabled state from [canExecute] applied to the item's index in the collection.
 */
internal class ToolbarActionEnabledUpdater(private val data: TreeGridActionData<*>,
                                          private val enabledProperty: Property<Boolean>,
                                          private val canExecute: (index: Int) -> Boolean)
    : (Lifetime, Any?) -> Unit {
    override fun invoke(lifetime: Lifetime, item: Any?) {
        // A null item leaves the enabled value unchanged.
        if (item == null) return
        // The collection must be a ViewableList or the cast throws; an absent item yields index
        // -1.
        val index = (data.collection as ViewableList<Any?>).indexOf(item)
        // The -1 is passed to canExecute as is.
        enabledProperty.value = canExecute(index)
    }
}
