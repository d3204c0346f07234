// Stand-in for the IDE platform's lifetime coroutine helpers: work on the UI (Swing) or background dispatchers, cancelled when its lifetime ends.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.swing.Swing
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.CoroutineContext

private val ioDispatcher = Dispatchers.IO
private val longDispatcher = Dispatchers.Default
private val nonUrgentDispatcher = Dispatchers.Default.limitedParallelism(1)

private fun <J : Job> Lifetime.cancelling(job: J): J {
  val nested = createNested()
  nested.onTermination { job.cancel() }
  job.invokeOnCompletion { nested.terminate() }
  return job
}

private fun Lifetime.launchOn(context: CoroutineContext, start: CoroutineStart, action: suspend CoroutineScope.() -> Unit): Job =
  cancelling(CoroutineScope(context).launch(start = start, block = action))

private fun <T> Lifetime.startOn(context: CoroutineContext, start: CoroutineStart, action: suspend CoroutineScope.() -> T): Deferred<T> =
  cancelling(CoroutineScope(context).async(start = start, block = action))

private suspend fun <T> withLifetimeContext(lifetime: Lifetime, context: CoroutineContext, action: suspend CoroutineScope.() -> T): T =
  withContext(context) {
    lifetime.cancelling(coroutineContext.job)
    action()
  }

fun Lifetime.launchOnUi(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = launchOn(Dispatchers.Swing, start, action)
fun Lifetime.launchIOBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = launchOn(ioDispatcher, start, action)
fun Lifetime.launchLongBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = launchOn(longDispatcher, start, action)
fun Lifetime.launchNonUrgentBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = launchOn(nonUrgentDispatcher, start, action)

fun <T> Lifetime.startOnUiAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = startOn(Dispatchers.Swing, start, action)
fun <T> Lifetime.startIOBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = startOn(ioDispatcher, start, action)
fun <T> Lifetime.startLongBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = startOn(longDispatcher, start, action)
fun <T> Lifetime.startNonUrgentBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = startOn(nonUrgentDispatcher, start, action)

fun CoroutineScope.launchChildOnUi(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> Unit) = lifetime.cancelling(launch(Dispatchers.Swing, start, action))
fun CoroutineScope.launchChildIOBackground(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> Unit) = lifetime.cancelling(launch(ioDispatcher, start, action))
fun CoroutineScope.launchChildLongBackground(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> Unit) = lifetime.cancelling(launch(longDispatcher, start, action))
fun CoroutineScope.launchChildNonUrgentBackground(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> Unit) = lifetime.cancelling(launch(nonUrgentDispatcher, start, action))

fun <T> CoroutineScope.startChildOnUiAsync(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> T) = lifetime.cancelling(async(Dispatchers.Swing, start, action))
fun <T> CoroutineScope.startChildIOBackgroundAsync(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> T) = lifetime.cancelling(async(ioDispatcher, start, action))
fun <T> CoroutineScope.startChildLongBackgroundAsync(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> T) = lifetime.cancelling(async(longDispatcher, start, action))
fun <T> CoroutineScope.startChildNonUrgentBackgroundAsync(lifetime: Lifetime, start: CoroutineStart, action: suspend CoroutineScope.() -> T) = lifetime.cancelling(async(nonUrgentDispatcher, start, action))

suspend fun <T> withUiContext(lifetime: Lifetime, action: suspend CoroutineScope.() -> T) = withLifetimeContext(lifetime, Dispatchers.Swing, action)
suspend fun <T> withIOBackgroundContext(lifetime: Lifetime, action: suspend CoroutineScope.() -> T) = withLifetimeContext(lifetime, ioDispatcher, action)
suspend fun <T> withLongBackgroundContext(lifetime: Lifetime, action: suspend CoroutineScope.() -> T) = withLifetimeContext(lifetime, longDispatcher, action)
suspend fun <T> withNonUrgentBackgroundContext(lifetime: Lifetime, action: suspend CoroutineScope.() -> T) = withLifetimeContext(lifetime, nonUrgentDispatcher, action)

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.toPromise(): Promise<T> = AsyncPromise<T>().also { promise ->
  invokeOnCompletion { e -> if (e != null) promise.setError(e) else promise.setResult(getCompleted()) }
}

fun <T> CompletableFuture<T>.toPromise(): Promise<T> = AsyncPromise<T>().also { promise ->
  whenComplete { value, e -> if (e != null) promise.setError(e) else promise.setResult(value) }
}
