/*
 * Checks that requesting backend thread dumps calls each registered dumper once, in registration
 * order. Test dumpers record their names in a shared list.
 */
package com.jetbrains.rd.platform.diagnostics

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThreadDumpUtilTest {
  /**
   * Records its name when asked for a dump.
   */
  private class Dumper(private val name: String, private val asked: MutableList<String>) : BackendThreadDumper {
    override fun requestBackendThreadDump() {
      asked.add(name)
    }
  }

  @Test
  fun `every registered backend thread dumper is asked for its dump`() {
    val asked = mutableListOf<String>()
    BackendThreadDumper.EP_NAME.registerExtension(Dumper("first", asked))
    BackendThreadDumper.EP_NAME.registerExtension(Dumper("second", asked))

    ThreadDumpUtil.requestBackendThreadDumps()

    assertEquals(listOf("first", "second"), asked)
  }
}
