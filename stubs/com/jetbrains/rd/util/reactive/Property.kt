// Stand-in for the rd library's properties: a value whose advisers get the current value at once and every new one after.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val nested = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
    advise(lifetime) { handler(nested.next(), it) }
  }
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) { value = newValue }
}

open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()

  /** True while the advisers of a new value are being told. */
  var changing = false
    private set

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      val outer = changing
      changing = true
      try { change.fire(newValue) } finally { changing = outer }
    }
}

fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  view(lifetime) { lt, value -> if (value != null) handler(lt, value) }
