// Stand-in for the IDE platform's Promise: a result to come, with success and error callbacks and chaining.
package org.jetbrains.concurrency

import com.intellij.util.Function
import java.util.function.Consumer

interface Promise<T> {
  fun onSuccess(handler: Consumer<in T>): Promise<T>
  fun onError(handler: Consumer<in Throwable>): Promise<T>
  fun <R> thenAsync(done: Function<in T, Promise<R>>): Promise<R>
}
