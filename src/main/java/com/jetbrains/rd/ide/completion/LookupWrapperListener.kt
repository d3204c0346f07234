/*
 * Callback contract for lookup state changes: prefix, selection, focus degree, visible items, and
 * the lookup being hidden or shown.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupFocusDegree

interface LookupWrapperListener {
    fun prefixChanged(prefix: String)
    fun selectedIndexChanged(index: Int)
    fun focusDegreeChanged(lookupFocusDegree: LookupFocusDegree)
    fun visibleItemsChanged(items: List<LookupElement>, itemCount: Int)
    fun hidden()
    fun shown()

    /**
     * Each flag pairs with one callback of the listener. All flags default to false and stay
     * mutable after construction.
     */
    class EventMask(
        var ignorePrefixChange: Boolean = false,
        var ignoreSelectedIndexChange: Boolean = false,
        var ignoreFocusDegreeChange: Boolean = false,
        var ignoreVisibleItemsChange: Boolean = false,
        var ignoreHiding: Boolean = false,
        var ignoreShowing: Boolean = false
    )
}
