/*
 * A Runnable that runs the handler on the stored value, then resolves the promise with Unit or
 * rejects it with any thrown Throwable.
 */
package com.jetbrains.rd.ide.completion

import org.jetbrains.concurrency.AsyncPromise

class LookupModelWrapperCompanionThenInEdtSpecialInlinedAlsoLambda1x1(val promise: AsyncPromise<Unit>, val function: ThenInEdtHandler, val value: Any?) : Runnable {
    override fun run() {
        val result = try {
            function.handler(value)
            Unit
        } catch (e: Throwable) {
            promise.setError(e)
            // Returning here keeps setResult from also running.
            return
        }
        promise.setResult(result)
    }
}
