package com.jetbrains.rd.ui.bindable.views.listControl

/** Runs an action for a key unless an action for the same key is already running (a change echoed back to where it came from). */
class NodeReentrancyGuard {
  private val active = HashSet<Any>()

  fun ignoreOnReentrancy(key: Any, action: () -> Unit) {
    if (!active.add(key)) return
    try {
      action()
    } finally {
      active.remove(key)
    }
  }
}
