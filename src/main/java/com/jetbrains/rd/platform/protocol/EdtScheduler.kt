package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler
import javax.swing.SwingUtilities

// Scheduler of the Swing event dispatch thread: queued actions run there, in the order they were queued
object EdtScheduler : IScheduler {
  @Volatile
  internal var _isBeingProcessed = false

  override fun queue(action: () -> Unit) = SwingUtilities.invokeLater(EdtSchedulerQueueClosure(action))

  override val isActive: Boolean
    get() = SwingUtilities.isEventDispatchThread()
}
