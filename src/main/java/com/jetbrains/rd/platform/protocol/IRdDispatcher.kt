/*
 * Defines a dispatcher contract that adds reposting, condition-driven protocol queue pumping and
 * lifetime-scoped pumping suppression to a scheduler that supports background work.
 */
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISchedulerWithBackground

interface IRdDispatcher : ISchedulerWithBackground {
  /**
   * Overrides only to delegate to the inherited default, so invokeOrQueue behaves as the parent
   * interface defines it.
   */
  override fun invokeOrQueue(action: () -> Unit) = super.invokeOrQueue(action)

  fun repost()

  fun pumpProtocolQueue(condition: () -> Boolean)

  fun suppressPumping(lifetime: Lifetime)

  fun allowBackgroundThreadAndSuppressPumping(lifetime: Lifetime)
}
