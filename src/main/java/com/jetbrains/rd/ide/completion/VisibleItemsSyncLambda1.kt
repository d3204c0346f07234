package com.jetbrains.rd.ide.completion

import java.util.function.Consumer
import javax.swing.SwingUtilities

// Once the visible items are set, copies focus degree, selected index and prefix from the listened wrapper on the Swing thread.
class VisibleItemsSyncLambda1 internal constructor(internal val outer: LookupWrapperOwnerListener) : Consumer<Any?> {
    override fun accept(unused: Any?) {
        SwingUtilities.invokeLater(LookupWrapperDefaultImplsVisibleItemsChangedInlinedRunWithOwnerClientIdLambda2x1x1(this))
    }
}
