/*
 * Passes protocol extension creation messages on to listeners. Until startDeliveringMessages runs,
 * messageReceived queues each message; after that, it calls handleMessage directly on the caller's
 * thread. handleMessage calls each listener in turn and logs any exception a listener throws, so
 * one failing listener does not stop the rest.
 */
package com.jetbrains.rd.protocol

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.ExtCreationInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.CopyOnWriteArrayList

// Hands the messages of created protocol extensions to its listeners; messages that come before delivery starts wait for it.
// A listener is known by the place it was added at.
class ProtocolExtListenerManager {
  companion object {
    private val logger = Logger.getInstance(ProtocolExtListenerManager::class.java)
  }

  /**
   * Copy-on-write, so a listener removed by lifetime termination while handleMessage iterates does
   * not disturb the loop.
   */
  private val listeners = CopyOnWriteArrayList<Pair<String, (Project?, String, Long, Long) -> Unit>>()
  private val queuedMessages = ArrayList<ExtCreationInfo>()
  /**
   * False until startDeliveringMessages runs, and then never set back, so messages are queued only
   * before that call.
   */
  private var delivering = false

  fun addListener(lifetime: Lifetime, listener: (Project?, String, Long, Long) -> Unit) {
    // The location is computed once, here, for the warning handleMessage logs if this listener
    // throws.
    val entry = getLocation() to listener
    listeners.add(entry)
    lifetime.onTermination { listeners.remove(entry) }
  }

  fun messageReceived(project: Project?, message: ExtCreationInfo) {
    if (delivering) handleMessage(project, message.rootName, message.creationRdId, message.catchUpSequence)
    else queuedMessages.add(message)
  }

  fun startDeliveringMessages(project: Project?, scheduler: IScheduler) {
    delivering = true
    // Taking a snapshot and then clearing the queue hands the queued messages to the lambda
    // exactly once.
    val messages = queuedMessages.toList()
    queuedMessages.clear()
    // invokeOrQueue runs the lambda at once if the scheduler is active on this thread; otherwise
    // it queues the lambda.
    scheduler.invokeOrQueue(ProtocolExtListenerManagerStartDeliveringMessagesLambda1(messages, this, project))
  }

  fun handleMessage(project: Project?, rootName: String, creationRdId: Long, catchUpSequence: Long) {
    for ((location, listener) in listeners) {
      try {
        listener(project, rootName, creationRdId, catchUpSequence)
      } catch (e: Exception) {
        logger.warn("Protocol extension listener added at $location failed", e)
      }
    }
  }

  // The frames that called addListener, as class and method
  private fun getLocation(): String =
    Thread.currentThread().stackTrace.map { it.className to "." + it.methodName }.stream()
      .skip(3)
      .filter(ProtocolExtListenerManagerGetLocation1)
      .filter(ProtocolExtListenerManagerGetLocation2.negate())
      .limit(3)
      .toList()
      .joinToString(" <- ", transform = ProtocolExtListenerManagerGetLocation3)
}
