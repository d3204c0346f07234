/*
 * Final step of setting visible items: it replaces the lookup model's items with the converted
 * list and the total item count, both in one value.
 */
package com.jetbrains.rd.ide.completion

import com.jetbrains.rd.ide.model.CompletionItem
import com.jetbrains.rd.ide.model.CustomLookupItemsModel
import com.jetbrains.rd.ide.model.LookupModel
import java.util.function.Consumer

internal class LookupModelWrapperSetItemsClosure(private val model: LookupModel, private val itemCount: Int) : Consumer<List<CompletionItem>> {
    override fun accept(items: List<CompletionItem>) {
        model.items.value = CustomLookupItemsModel(items, itemCount)
    }
}
