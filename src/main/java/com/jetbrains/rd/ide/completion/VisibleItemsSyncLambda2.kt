package com.jetbrains.rd.ide.completion

import java.util.function.Consumer
import javax.swing.SwingUtilities

// When setting the visible items fails, still copies focus degree, selected index and prefix from the listened wrapper.
class VisibleItemsSyncLambda2 internal constructor(internal val outer: LookupWrapperOwnerListener) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        SwingUtilities.invokeLater(LookupWrapperDefaultImplsVisibleItemsChangedInlinedRunWithOwnerClientIdLambda2x2x1(this))
    }
}
