/*
 * An IntelliJ Function adapter that turns a list of LookupElements into a promise of protocol
 * CompletionItems by delegating to the wrapper's lookupElementToProtocol.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.jetbrains.rd.ide.model.CompletionItem
import org.jetbrains.concurrency.Promise

internal class LookupModelWrapperClosure1x1(val wrapper: LookupModelWrapper) : com.intellij.util.Function<List<LookupElement>, Promise<List<CompletionItem>>> {
    override fun `fun`(it: List<LookupElement>): Promise<List<CompletionItem>> {
        return wrapper.lookupElementToProtocol(it)
    }
}
