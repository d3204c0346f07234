/*
 * Keeps old call sites in this package compiling by forwarding each deprecated helper, unchanged,
 * to the function of the same name in com.intellij.openapi.rd.util. The helpers fall into four
 * families: launch and start-async variants on a Lifetime, child variants on a CoroutineScope that
 * also take a Lifetime, suspend with-context wrappers, and toPromise converters. The platform
 * functions are imported under platform-prefixed aliases because the local functions share their
 * names. Without the aliases, a call such as launchOnUi inside launchOnUi would resolve to itself
 * and recurse. No wrapper holds state, and none needs its calls in a set order.
 */
package com.jetbrains.rd.platform.util

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import org.jetbrains.concurrency.Promise
import com.intellij.openapi.rd.util.launchOnUi as platformLaunchOnUi
import com.intellij.openapi.rd.util.launchIOBackground as platformLaunchIOBackground
import com.intellij.openapi.rd.util.launchLongBackground as platformLaunchLongBackground
import com.intellij.openapi.rd.util.launchNonUrgentBackground as platformLaunchNonUrgentBackground
import com.intellij.openapi.rd.util.startOnUiAsync as platformStartOnUiAsync
import com.intellij.openapi.rd.util.startIOBackgroundAsync as platformStartIOBackgroundAsync
import com.intellij.openapi.rd.util.startLongBackgroundAsync as platformStartLongBackgroundAsync
import com.intellij.openapi.rd.util.startNonUrgentBackgroundAsync as platformStartNonUrgentBackgroundAsync
import com.intellij.openapi.rd.util.launchChildOnUi as platformLaunchChildOnUi
import com.intellij.openapi.rd.util.launchChildIOBackground as platformLaunchChildIOBackground
import com.intellij.openapi.rd.util.launchChildLongBackground as platformLaunchChildLongBackground
import com.intellij.openapi.rd.util.launchChildNonUrgentBackground as platformLaunchChildNonUrgentBackground
import com.intellij.openapi.rd.util.startChildOnUiAsync as platformStartChildOnUiAsync
import com.intellij.openapi.rd.util.startChildIOBackgroundAsync as platformStartChildIOBackgroundAsync
import com.intellij.openapi.rd.util.startChildLongBackgroundAsync as platformStartChildLongBackgroundAsync
import com.intellij.openapi.rd.util.startChildNonUrgentBackgroundAsync as platformStartChildNonUrgentBackgroundAsync
import com.intellij.openapi.rd.util.toPromise as platformToPromise

/**
 * The ReplaceWith expression and import let the IDE rewrite callers to the platform function. The
 * Lifetime receiver reaches platformLaunchOnUi as the implicit this, and start and action go
 * through as given. The expression body declares no return type, so callers get whatever type the
 * platform function returns, and it changes if that function's type changes.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchOnUi", "com.intellij.openapi.rd.util"))
fun Lifetime.launchOnUi(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = platformLaunchOnUi(start, action)

/**
 * Same forwarding as launchOnUi, but to the IO background variant. A caller that passes nothing
 * for start gets CoroutineStart.DEFAULT.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchIOBackground", "com.intellij.openapi.rd.util"))
fun Lifetime.launchIOBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = platformLaunchIOBackground(start, action)

/**
 * Forwards to the long-running background variant. Its parameters and defaults match the other
 * launch wrappers exactly, so switching between them changes only the target function.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchLongBackground", "com.intellij.openapi.rd.util"))
fun Lifetime.launchLongBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = platformLaunchLongBackground(start, action)

/**
 * Forwards to the non-urgent background variant, the last of the four launch wrappers, whose
 * action returns Unit.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchNonUrgentBackground", "com.intellij.openapi.rd.util"))
fun Lifetime.launchNonUrgentBackground(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> Unit) = platformLaunchNonUrgentBackground(start, action)

/**
 * Unlike the launch wrappers, the action here returns T. The result type is inferred from
 * platformStartOnUiAsync, so T flows through to whatever that function yields.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startOnUiAsync", "com.intellij.openapi.rd.util"))
fun <T> Lifetime.startOnUiAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = platformStartOnUiAsync(start, action)

/**
 * Async counterpart of launchIOBackground; T is inferred from the caller's action.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startIOBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> Lifetime.startIOBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = platformStartIOBackgroundAsync(start, action)

/**
 * Async counterpart of launchLongBackground, with the same forwarding and defaults.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startLongBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> Lifetime.startLongBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = platformStartLongBackgroundAsync(start, action)

/**
 * Async counterpart of launchNonUrgentBackground, the last of the Lifetime-receiver wrappers.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startNonUrgentBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> Lifetime.startNonUrgentBackgroundAsync(start: CoroutineStart = CoroutineStart.DEFAULT, action: suspend CoroutineScope.() -> T) = platformStartNonUrgentBackgroundAsync(start, action)

/**
 * The child variants move the receiver to CoroutineScope and take the Lifetime as an explicit
 * first argument. When the caller leaves it out, the wrapper passes Lifetime.Eternal itself, so
 * the platform default never applies to calls made through here.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchChildOnUi", "com.intellij.openapi.rd.util"))
fun CoroutineScope.launchChildOnUi(lifetime: Lifetime = Lifetime.Eternal,
                                   start: CoroutineStart = CoroutineStart.DEFAULT,
                                   action: suspend CoroutineScope.() -> Unit) = platformLaunchChildOnUi(lifetime, start, action)

/**
 * IO background child launch. The arguments keep the platform order: lifetime, then start, then
 * action.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchChildIOBackground", "com.intellij.openapi.rd.util"))
fun CoroutineScope.launchChildIOBackground(lifetime: Lifetime = Lifetime.Eternal,
                                           start: CoroutineStart = CoroutineStart.DEFAULT,
                                           action: suspend CoroutineScope.() -> Unit) = platformLaunchChildIOBackground(lifetime, start, action)

/**
 * Long background child launch, forwarded the same way as the other child wrappers.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchChildLongBackground", "com.intellij.openapi.rd.util"))
fun CoroutineScope.launchChildLongBackground(lifetime: Lifetime = Lifetime.Eternal,
                                             start: CoroutineStart = CoroutineStart.DEFAULT,
                                             action: suspend CoroutineScope.() -> Unit) = platformLaunchChildLongBackground(lifetime, start, action)

/**
 * Non-urgent child launch, the last of the child launch wrappers whose action returns Unit.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("launchChildNonUrgentBackground", "com.intellij.openapi.rd.util"))
fun CoroutineScope.launchChildNonUrgentBackground(lifetime: Lifetime = Lifetime.Eternal,
                                                  start: CoroutineStart = CoroutineStart.DEFAULT,
                                                  action: suspend CoroutineScope.() -> Unit) = platformLaunchChildNonUrgentBackground(lifetime, start, action)

/**
 * The child async wrappers match the child launch wrappers except that the action yields T, whose
 * type is inferred through the platform call.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startChildOnUiAsync", "com.intellij.openapi.rd.util"))
fun <T> CoroutineScope.startChildOnUiAsync(lifetime: Lifetime = Lifetime.Eternal,
                                                         start: CoroutineStart = CoroutineStart.DEFAULT,
                                                         action: suspend CoroutineScope.() -> T) = platformStartChildOnUiAsync(lifetime, start, action)

/**
 * IO background child async; omitted lifetime and start become Lifetime.Eternal and
 * CoroutineStart.DEFAULT.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startChildIOBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> CoroutineScope.startChildIOBackgroundAsync(lifetime: Lifetime = Lifetime.Eternal,
                                                              start: CoroutineStart = CoroutineStart.DEFAULT,
                                                              action: suspend CoroutineScope.() -> T) = platformStartChildIOBackgroundAsync(lifetime, start, action)

/**
 * Long background child async, forwarded without change.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startChildLongBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> CoroutineScope.startChildLongBackgroundAsync(lifetime: Lifetime = Lifetime.Eternal,
                                                                start: CoroutineStart = CoroutineStart.DEFAULT,
                                                                action: suspend CoroutineScope.() -> T) = platformStartChildLongBackgroundAsync(lifetime, start, action)

/**
 * Non-urgent child async, the last of the CoroutineScope-receiver wrappers.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("startChildNonUrgentBackgroundAsync", "com.intellij.openapi.rd.util"))
fun <T> CoroutineScope.startChildNonUrgentBackgroundAsync(lifetime: Lifetime = Lifetime.Eternal,
                                                                start: CoroutineStart = CoroutineStart.DEFAULT,
                                                                action: suspend CoroutineScope.() -> T) = platformStartChildNonUrgentBackgroundAsync(lifetime, start, action)

/**
 * These have no receiver and are not imported under aliases. Instead they call the fully qualified
 * platform name, which avoids resolving to this same function. They are suspend because the target
 * is a suspend function, and each returns the action's T.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("withUiContext", "com.intellij.openapi.rd.util"))
suspend fun <T> withUiContext(lifetime: Lifetime = Lifetime.Eternal, action: suspend CoroutineScope.() -> T) = com.intellij.openapi.rd.util.withUiContext(lifetime, action)

/**
 * IO background context wrapper. An omitted lifetime becomes Lifetime.Eternal, as in the child
 * wrappers.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("withIOBackgroundContext", "com.intellij.openapi.rd.util"))
suspend fun <T> withIOBackgroundContext(lifetime: Lifetime = Lifetime.Eternal, action: suspend CoroutineScope.() -> T) = com.intellij.openapi.rd.util.withIOBackgroundContext(lifetime, action)

/**
 * Long background context wrapper, using the same fully qualified forwarding.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("withLongBackgroundContext", "com.intellij.openapi.rd.util"))
suspend fun <T> withLongBackgroundContext(lifetime: Lifetime = Lifetime.Eternal, action: suspend CoroutineScope.() -> T) = com.intellij.openapi.rd.util.withLongBackgroundContext(lifetime, action)

/**
 * Non-urgent context wrapper, the last of the with-context functions.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("withNonUrgentBackgroundContext", "com.intellij.openapi.rd.util"))
suspend fun <T> withNonUrgentBackgroundContext(lifetime: Lifetime = Lifetime.Eternal, action: suspend CoroutineScope.() -> T) = com.intellij.openapi.rd.util.withNonUrgentBackgroundContext(lifetime, action)

/**
 * The two toPromise overloads differ only in receiver type. platformToPromise() is called on the
 * implicit this, so overload resolution picks the platform version for Deferred. This one's return
 * type is inferred.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("toPromise", "com.intellij.openapi.rd.util"))
fun <T> Deferred<T>.toPromise() = platformToPromise()

/**
 * The CompletableFuture overload declares Promise<T> explicitly. If the platform function ever
 * returned a different type, this declaration would fail to compile rather than silently change
 * its callers.
 */
@Deprecated("Use platform method instead", replaceWith = ReplaceWith("toPromise", "com.intellij.openapi.rd.util"))
fun <T> CompletableFuture<T>.toPromise(): Promise<T> = platformToPromise()
