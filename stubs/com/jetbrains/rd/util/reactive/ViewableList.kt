// Stand-in for the rd library's viewable lists: a mutable list that tells its advisers of each element added, removed or replaced.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

enum class AddRemove { Add, Remove }

interface IViewableList<T> : MutableList<T>, ISource<IViewableList.Event<T>> {
  sealed class Event<out V>(val index: Int) {
    /** The value added or put in, or null for a removal. */
    val newValueOpt: V? get() = when (this) { is Add -> newValue; is Update -> newValue; is Remove -> null }

    class Add<V>(index: Int, val newValue: V) : Event<V>(index)
    class Remove<V>(index: Int, val oldValue: V) : Event<V>(index)
    class Update<V>(index: Int, val oldValue: V, val newValue: V) : Event<V>(index)
  }

  val change: ISource<Event<T>>

  // Advisers first get an Add for each element already there.
  override fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    toList().forEachIndexed { index, value -> handler(Event.Add(index, value)) }
  }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, T) -> Unit) = advise(lifetime) {
    when (it) {
      is Event.Add -> handler(AddRemove.Add, it.index, it.newValue)
      is Event.Remove -> handler(AddRemove.Remove, it.index, it.oldValue)
      is Event.Update -> {
        handler(AddRemove.Remove, it.index, it.oldValue)
        handler(AddRemove.Add, it.index, it.newValue)
      }
    }
  }
}

open class ViewableList<T>(private val storage: MutableList<T> = ArrayList()) : AbstractMutableList<T>(), IViewableList<T> {
  override val change = Signal<IViewableList.Event<T>>()

  override val size: Int get() = storage.size
  override fun get(index: Int): T = storage[index]

  override fun add(index: Int, element: T) {
    storage.add(index, element)
    modCount++
    change.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): T {
    val old = storage.removeAt(index)
    modCount++
    change.fire(IViewableList.Event.Remove(index, old))
    return old
  }

  override fun set(index: Int, element: T): T {
    val old = storage.set(index, element)
    change.fire(IViewableList.Event.Update(index, old, element))
    return old
  }
}
