/*
 * Extension helpers for the platform Logger: a reified logger lookup, level-guarded lazy messages,
 * lifetime brackets that log one message when opened and another when closed, and a wrapper that
 * turns failures into a logged null. The bracket helpers run their messages through
 * Lifetime.bracket's opening and closing actions.
 */
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.progress.ProcessCanceledException
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CancellationException

inline fun <reified T: Any> getLogger(): Logger = Logger.getInstance(T::class.java)

@Deprecated("Use platform API", ReplaceWith("debug", "com.intellij.openapi.diagnostic.debug"))
inline fun Logger.debug(printer: () -> String) {
  if (isDebugEnabled) {
    debug(printer(), null)
  }
}

@Deprecated("Use platform API", ReplaceWith("trace", "com.intellij.openapi.diagnostic.trace"))
inline fun Logger.trace(printer: () -> String) {
  if (isTraceEnabled) {
    trace(printer())
  }
}

@Deprecated("Use platform API", ReplaceWith("runAndLogException(runnable)", "com.intellij.openapi.diagnostic.runAndLogException"))
inline fun <T> Logger.catchAndLog(runnable: () -> T): T? =
  runCatching(runnable).getOrLogException(this)

fun Logger.infoBracket(lifetime: Lifetime, start: String, end: String) {
  lifetime.bracket({ info(start) }, { info(end) })
}

fun Logger.debugBracket(lifetime: Lifetime, start: String, end: String) {
  // The level is checked once, at call time: if debug is off now, neither message is logged, even
  // if debug is enabled before the lifetime ends.
  if (!isDebugEnabled) return
  lifetime.bracket({ debug(start) }, { debug(end) })
}

@Deprecated("Use overload with lazy parameters")
fun Logger.traceBracket(lifetime: Lifetime, start: String, end: String) {
  if (!isTraceEnabled) return
  lifetime.bracket({ trace(start) }, { trace(end) })
}

inline fun Logger.traceBracket(lifetime: Lifetime, noinline lazyStart: () -> String, noinline lazyEnd: () -> String) {
  if (!isTraceEnabled) return
  // The message lambdas are invoked only inside the bracket actions, so building the strings costs
  // nothing when trace is off.
  lifetime.bracket({ trace(lazyStart()) }, { trace(lazyEnd()) })
}

inline fun <T> Logger.catchWarn(message: String? = null, action: () -> T): T? {
  return try {
    action()
  } catch (pce : ProcessCanceledException) {
    throw pce
  } catch (cancellation : CancellationException) {
    throw cancellation
  } catch (t : Throwable) {
    warn(message, t)
    // A null result can mean either a caught failure or that action itself returned null.
    null
  }
}
