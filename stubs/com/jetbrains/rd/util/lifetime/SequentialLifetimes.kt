// Stand-in for the rd library's SequentialLifetimes: each next() ends the previous nested lifetime.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): Lifetime {
    terminateCurrent()
    return parent.createNested().also { current = it }
  }

  fun terminateCurrent() {
    current?.terminate()
    current = null
  }
}
