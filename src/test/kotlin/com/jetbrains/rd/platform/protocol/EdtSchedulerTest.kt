/*
 * Checks that EdtScheduler.queue runs each action on the Swing event dispatch thread, in queue
 * order. The list is synchronized because it is written there and read by the test thread. An
 * empty invokeAndWait waits for the queued actions before the list is compared.
 */
package com.jetbrains.rd.platform.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.Collections
import javax.swing.SwingUtilities

class EdtSchedulerTest {
  @Test
  fun `queued actions run on the Swing thread in order`() {
    val runs = Collections.synchronizedList(ArrayList<String>())
    for (i in 1..3) {
      EdtScheduler.queue { runs.add("$i on EDT: ${SwingUtilities.isEventDispatchThread()}") }
    }
    SwingUtilities.invokeAndWait {}

    assertEquals(listOf("1 on EDT: true", "2 on EDT: true", "3 on EDT: true"), runs)
  }
}
