/*
 * A callback that converts the received protocol lookup items through the wrapper, then reports
 * them with the model's item count to the listener.
 */
package com.jetbrains.rd.ide.completion

import com.jetbrains.rd.ide.completion.LookupModelWrapper.Companion.onSuccessInEdt
import com.jetbrains.rd.ide.model.CustomLookupItemsModel

internal class LookupModelWrapperAddListenerClosure6(private val wrapper: LookupModelWrapper, val listener: LookupWrapperListener) : (CustomLookupItemsModel) -> Unit {
    override fun invoke(lookupItemsModel: CustomLookupItemsModel) {
        // The listener call is deferred into the handler of the conversion promise.
        wrapper.protocolToLookupElement(lookupItemsModel.lookupItems).onSuccessInEdt { items ->
            listener.visibleItemsChanged(items, lookupItemsModel.lookupItemCount)
        }
    }
}
