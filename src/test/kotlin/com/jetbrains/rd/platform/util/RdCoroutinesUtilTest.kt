/*
 * Checks three lifetime-bound coroutine helpers. launchOnUi runs its block on the Swing thread,
 * and startIOBackgroundAsync runs its block off that thread and returns a deferred result.
 * launchLongBackground keeps running until the lifetime is terminated, which cancels it. Every
 * wait has a five-second limit, so a broken helper fails the test instead of hanging it.
 */
@file:Suppress("DEPRECATION")

package com.jetbrains.rd.platform.util

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

class RdCoroutinesUtilTest {
  @Test
  fun `work runs on the dispatcher it names and is cancelled when its lifetime ends`() {
    val lifetimeDef = LifetimeDefinition()
    val onUi = CompletableFuture<Boolean>()
    lifetimeDef.launchOnUi { onUi.complete(SwingUtilities.isEventDispatchThread()) }
    val inBackground = lifetimeDef.startIOBackgroundAsync { SwingUtilities.isEventDispatchThread() }
    // Completed inside the job body, so the lifetime is ended only after the job has started. The
    // check then covers cancelling a running job, not one that never ran.
    val started = CompletableFuture<Unit>()
    val endless = lifetimeDef.launchLongBackground {
      started.complete(Unit)
      awaitCancellation()
    }

    assertTrue(onUi.get(5, TimeUnit.SECONDS))
    assertEquals(false, runBlocking { withTimeout(5000) { inBackground.await() } })
    started.get(5, TimeUnit.SECONDS)
    lifetimeDef.terminate()
    // join waits until cancellation has finished before isCancelled is read.
    runBlocking { withTimeout(5000) { endless.join() } }
    assertTrue(endless.isCancelled)
  }
}
