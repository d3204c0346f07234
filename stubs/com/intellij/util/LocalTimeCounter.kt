// Stand-in for the IDE platform's LocalTimeCounter: a process-wide counter that only grows, used as modification stamps.
package com.intellij.util

import java.util.concurrent.atomic.AtomicLong

object LocalTimeCounter {
  private val counter = AtomicLong()

  @JvmStatic
  fun currentTime(): Long = counter.incrementAndGet()
}
