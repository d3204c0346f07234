// Stand-in for the IDE platform's AsyncPromise: a promise set once by setResult or setError; callbacks added later run at once.
package org.jetbrains.concurrency

import com.intellij.util.Function
import java.util.function.Consumer

/**
 * Settles only once, so the first setResult or setError wins and later calls do nothing; waiting
 * handlers run on the settling thread outside the lock, and thenAsync passes either outcome on to
 * a new promise.
 */
open class AsyncPromise<T> : Promise<T> {
  private var done = false
  private var result: T? = null
  private var error: Throwable? = null
  private val successHandlers = mutableListOf<Consumer<in T>>()
  private val errorHandlers = mutableListOf<Consumer<in Throwable>>()

  fun setResult(value: T) {
    val handlers = synchronized(this) {
      if (done) return
      done = true
      result = value
      successHandlers.toList().also { successHandlers.clear(); errorHandlers.clear() }
    }
    for (handler in handlers) handler.accept(value)
  }

  fun setError(e: Throwable) {
    val handlers = synchronized(this) {
      if (done) return
      done = true
      error = e
      errorHandlers.toList().also { successHandlers.clear(); errorHandlers.clear() }
    }
    for (handler in handlers) handler.accept(e)
  }

  override fun onSuccess(handler: Consumer<in T>): Promise<T> {
    synchronized(this) {
      if (!done) { successHandlers.add(handler); return this }
    }
    @Suppress("UNCHECKED_CAST")
    if (error == null) handler.accept(result as T)
    return this
  }

  override fun onError(handler: Consumer<in Throwable>): Promise<T> {
    synchronized(this) {
      if (!done) { errorHandlers.add(handler); return this }
    }
    error?.let { handler.accept(it) }
    return this
  }

  override fun <R> thenAsync(done: Function<in T, Promise<R>>): Promise<R> {
    val next = AsyncPromise<R>()
    onSuccess { value ->
      try {
        done.`fun`(value).onSuccess(next::setResult).onError(next::setError)
      } catch (e: Throwable) {
        next.setError(e)
      }
    }
    onError(next::setError)
    return next
  }
}
