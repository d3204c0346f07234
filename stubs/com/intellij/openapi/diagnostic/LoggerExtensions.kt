// Stand-in for the IDE platform's logger extension helpers: getOrLogException.
package com.intellij.openapi.diagnostic

import com.intellij.openapi.progress.ProcessCanceledException
import java.util.concurrent.CancellationException

fun <T> Result<T>.getOrLogException(logger: Logger): T? = getOrElse { e ->
  if (e is ProcessCanceledException || e is CancellationException) throw e
  logger.error(e)
  null
}
