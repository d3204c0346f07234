// Stand-in for the IDE platform's Disposer: disposes a Disposable once, children it was registered with first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = java.util.Collections.newSetFromMap(IdentityHashMap<Disposable, Boolean>())

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    // Unlike the IDE's Disposer, which throws, registering here disposes the child at once.
    val runNow = synchronized(this) {
      if (parent in disposed) true else { children.getOrPut(parent) { mutableListOf() }.add(child); false }
    }
    if (runNow) dispose(child)
  }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val nested = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty()
    }
    nested.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
