/*
 * Wraps a widget-builder function in a class of the same function type; invoke passes each builder
 * straight through.
 */
package com.jetbrains.rd.platform.internal

import com.jetbrains.rd.platform.internal.widgets.InternalWidgetBuilder

class AddTabBuilderInvoker(val addTabBuilder: (InternalWidgetBuilder) -> Unit) : (InternalWidgetBuilder) -> Unit {
    override fun invoke(widgetBuilder: InternalWidgetBuilder) {
        addTabBuilder(widgetBuilder)
    }
}
