// Stand-in for the rd library's schedulers: a place to queue actions, and one with a background counterpart.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
  val isActive: Boolean
  fun invokeOrQueue(action: () -> Unit) = if (isActive) action() else queue(action)
}

interface ISchedulerWithBackground : IScheduler {
  val backgroundScheduler: IScheduler
}
