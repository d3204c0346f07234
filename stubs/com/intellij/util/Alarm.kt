// Stand-in for the IDE platform's Alarm: runs requests on the event thread after a delay; a new request can cancel the pending ones.
package com.intellij.util

import javax.swing.Timer

class Alarm {
  private val pending = mutableListOf<Timer>()

  fun addRequest(request: Runnable, delayMillis: Int) {
    val timer = Timer(delayMillis) { pending.removeIf { !it.isRunning }; request.run() }
    timer.isRepeats = false
    pending.add(timer)
    timer.start()
  }

  fun cancelAllRequests() {
    pending.forEach { it.stop() }
    pending.clear()
  }
}
