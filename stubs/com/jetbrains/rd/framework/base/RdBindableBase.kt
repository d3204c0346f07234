// Stand-in for the rd library's RdBindableBase: a model object with its own id and named extensions made on first request.
package com.jetbrains.rd.framework.base

import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

abstract class RdBindableBase {
  val rdid: Long = nextId.incrementAndGet()
  private val extensions = HashMap<String, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(name: String, clazz: KClass<T>, create: () -> T): T =
    synchronized(extensions) { clazz.javaObjectType.cast(extensions.getOrPut(name, create)) }

  private companion object {
    val nextId = AtomicLong()
  }
}
