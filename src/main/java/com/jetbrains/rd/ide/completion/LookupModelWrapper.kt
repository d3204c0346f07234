/*
 * Backs a completion lookup with a protocol LookupModel. The getters and setters read and write
 * the model's prefix, selected index and focus degree directly, and show sets the model's shown
 * flag. Visible items pass through a promise chain before they replace the model's items.
 * Listeners learn of model changes through subscriptions bound to the lookup lifetime, so hide
 * ends them all.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.codeInsight.lookup.LookupFocusDegree
import com.jetbrains.rd.ide.model.CompletionItem
import com.jetbrains.rd.ide.model.LookupModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.adviseNotNull
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise

// A lookup kept in the protocol model: what is set here goes to the model, and the model's changes reach the listeners.
class LookupModelWrapper(private val lookupLifetime: LifetimeDefinition, private val model: LookupModel) : LookupWrapper {
    override fun getPrefix(): String = model.prefix.value

    override fun setPrefix(prefix: String) {
        model.prefix.value = prefix
    }

    override fun getSelectedIndex(): Int = model.selectedIndex.value

    override fun setSelectedIndex(index: Int) {
        model.selectedIndex.value = index
    }

    override fun getLookupFocusDegree(): LookupFocusDegree = model.focusDegree.value.toFocusDegree()

    override fun setLookupFocusDegree(lookupFocusDegree: LookupFocusDegree) {
        model.focusDegree.value = lookupFocusDegree.toFocusDegreeModel()
    }

    /**
     * The items first pass through a step bound to this wrapper. The resulting protocol items then
     * replace the model's items together with itemCount, which counts all items and not just the
     * visible ones.
     */
    override fun setVisibleItemsAsync(items: List<LookupElement>, itemCount: Int): Promise<*> =
        resolvedPromise(items).thenAsync(LookupModelWrapperClosure1x1(this)).onSuccess(LookupModelWrapperSetItemsClosure(model, itemCount))

    /**
     * Terminating the lifetime ends every subscription made in addListener and runs the
     * termination callback registered for each listener.
     */
    override fun hide() = lookupLifetime.terminate()

    override fun show() {
        model.isShown.value = true
    }

    fun addListener(listener: LookupWrapperListener) {
        lookupLifetime.onTermination(LookupModelWrapperAddListenerClosure(listener))
        model.isShown.change.advise(lookupLifetime, LookupModelWrapperAddListenerClosure2(listener))
        model.prefix.change.advise(lookupLifetime, LookupModelWrapperAddListenerClosure3(listener))
        model.focusDegree.change.advise(lookupLifetime, LookupModelWrapperAddListenerClosure4(listener))
        model.selectedIndex.change.advise(lookupLifetime, LookupModelWrapperAddListenerClosure5(listener))
        // Only non-null item sets reach the listener, and the wrapper itself is passed along with
        // the listener.
        model.items.change.adviseNotNull(lookupLifetime, LookupModelWrapperAddListenerClosure6(this, listener))
    }

    /**
     * Each item becomes a CompletionItem holding only its lookup string, and the returned promise
     * is already resolved.
     */
    fun lookupElementToProtocol(items: List<LookupElement>): Promise<List<CompletionItem>> =
        resolvedPromise(items.map { CompletionItem(it.getLookupString()) })

    fun protocolToLookupElement(items: List<CompletionItem>): Promise<List<LookupElement>> =
        resolvedPromise(items.map { LookupElementBuilder.create(it.text) })

    companion object {
        fun <T> Promise<T>.onSuccessInEdt(handler: (T) -> Unit) {
            thenInEdt(handler)
        }

        // The handler runs on the Swing thread; the returned promise ends when it has run, or with the error of either
        @Suppress("UNCHECKED_CAST")
        fun <T> Promise<T>.thenInEdt(handler: (T) -> Unit): Promise<Unit> = AsyncPromise<Unit>().also { promise ->
            onSuccess(ThenInEdtHandler(promise, handler as (Any?) -> Unit))
            // If this promise fails, the returned promise fails with the same error, so a caller
            // waiting on it does not wait forever.
            onError(promise::setError)
        }
    }
}
