// Stand-in for the IDE platform's Logger: writes through java.util.logging under the class's name.
package com.intellij.openapi.diagnostic

class Logger private constructor(private val delegate: java.util.logging.Logger) {
  val isTraceEnabled: Boolean get() = delegate.isLoggable(java.util.logging.Level.FINEST)

  @JvmName("traceEnabled")
  fun isTraceEnabled(): Boolean = isTraceEnabled

  fun trace(message: String) = delegate.finest(message)

  val isDebugEnabled: Boolean get() = delegate.isLoggable(java.util.logging.Level.FINE)

  fun debug(message: String, t: Throwable? = null) = delegate.log(java.util.logging.Level.FINE, message, t)

  fun info(message: String) = delegate.info(message)

  fun warn(message: String?, t: Throwable? = null) = delegate.log(java.util.logging.Level.WARNING, message, t)

  fun error(t: Throwable) = delegate.log(java.util.logging.Level.SEVERE, t.message, t)

  companion object {
    // This stub uses the bare class name, whereas the platform's getInstance prefixes it with "#".
    @JvmStatic
    fun getInstance(cl: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(cl.name))
  }
}
