package com.jetbrains.rd.platform.util

import java.util.Collections
import java.util.IdentityHashMap

private val reentered: ThreadLocal<MutableSet<Any>> = ThreadLocal.withInitial { Collections.newSetFromMap(IdentityHashMap()) }

/** Runs [action] unless an action guarded by this same object is already running on this thread (a change echoed back). */
fun Any.noReenter(action: () -> Unit) {
    val guards = reentered.get()
    if (!guards.add(this)) return
    try {
        action()
    } finally {
        guards.remove(this)
    }
}
