// Stand-in for the rd library's optional properties: like a property, but it may hold no value yet.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val nested = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
    advise(lifetime) { handler(nested.next(), it) }
  }
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  val value: T get() = valueOrNull ?: throw IllegalStateException("The property has no value")
  fun set(newValue: T)
}

open class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  override val change = Signal<T>()
  final override var valueOrNull: T? = initial
    private set

  override fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }
}

val IOptPropertyView<*>.hasValue: Boolean get() = valueOrNull != null

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
