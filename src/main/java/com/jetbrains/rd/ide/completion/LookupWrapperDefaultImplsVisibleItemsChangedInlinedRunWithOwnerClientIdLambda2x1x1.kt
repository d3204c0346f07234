package com.jetbrains.rd.ide.completion

class LookupWrapperDefaultImplsVisibleItemsChangedInlinedRunWithOwnerClientIdLambda2x1x1(private val outer: VisibleItemsSyncLambda1) : Runnable {
	override fun run() {
        outer.outer.outer.lookupFocusDegree = outer.outer.wrapper.lookupFocusDegree
        outer.outer.outer.selectedIndex = outer.outer.wrapper.selectedIndex
        outer.outer.outer.prefix = outer.outer.wrapper.prefix
    }
}
