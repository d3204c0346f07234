// Stand-in for the rd library's Lifetime: a scope that runs its termination actions, newest first, when it ends.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor(private val eternal: Boolean) {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  internal fun add(action: () -> Unit) {
    if (eternal) return
    val runNow = synchronized(actions) { if (isAlive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  internal fun terminateAll() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.reversed().also { actions.clear() }
    }
    toRun.forEach { it() }
  }

  fun createNested(): LifetimeDefinition {
    val nested = LifetimeDefinition()
    add { nested.terminate() }
    return nested
  }

  fun <T> bracket(opening: () -> T, terminationAction: () -> Unit): T {
    val result = opening()
    add(terminationAction)
    return result
  }

  companion object {
    val Eternal: Lifetime = Lifetime(true)
  }
}

fun Lifetime.onTermination(action: () -> Unit) = add(action)
