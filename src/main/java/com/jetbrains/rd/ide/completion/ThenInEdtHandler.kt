package com.jetbrains.rd.ide.completion

import org.jetbrains.concurrency.AsyncPromise
import java.util.function.Consumer
import javax.swing.SwingUtilities

// Runs the handler on the Swing thread with the value the promise succeeded with; the result promise ends with it.
class ThenInEdtHandler(private val promise: AsyncPromise<Unit>, val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        SwingUtilities.invokeLater(LookupModelWrapperCompanionThenInEdtSpecialInlinedAlsoLambda1x1(promise, this, value))
    }
}
