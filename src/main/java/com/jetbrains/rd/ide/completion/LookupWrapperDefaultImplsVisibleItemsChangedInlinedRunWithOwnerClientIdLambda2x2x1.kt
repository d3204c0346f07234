/*
 * Runnable that copies the focus degree, selected index and prefix from `outer.outer.wrapper` onto
 * `outer.outer.lookupWrapper`, in that order.
 */
package com.jetbrains.rd.ide.completion

class LookupWrapperDefaultImplsVisibleItemsChangedInlinedRunWithOwnerClientIdLambda2x2x1(private val outer: VisibleItemsSyncLambda2) : Runnable {
	override fun run() {
        outer.outer.lookupWrapper.lookupFocusDegree = outer.outer.wrapper.lookupFocusDegree
        outer.outer.lookupWrapper.selectedIndex = outer.outer.wrapper.selectedIndex
        outer.outer.lookupWrapper.prefix = outer.outer.wrapper.prefix
    }
}
