package com.jetbrains.rd.platform.protocol

// Runs a queued action, marking the scheduler as busy while it executes
internal class EdtSchedulerQueueClosure(val action: () -> Unit) : Runnable {
  override fun run() {

    EdtScheduler._isBeingProcessed = true
    try {
      action()
    }
    finally {
      EdtScheduler._isBeingProcessed = false
    }
  }
}
