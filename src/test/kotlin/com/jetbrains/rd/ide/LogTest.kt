/*
 * Runs one scenario on a Log. It trims versions below the last known version, rolls history back
 * past a version, and rejects a second put of a version it still holds.
 */
package com.jetbrains.rd.ide

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class LogTest {
    @Test
    fun `the log drops old history, rolls back and refuses a version twice`() {
        val log = Log<Int, String>("doc", 0)
        for (v in 1..5) log.put(v, "change $v")

        log.updateLastKnownVersion(3)
        // Versions 1 and 2, which are below the known version 3, are gone.
        assertEquals(listOf(3, 4, 5), log.map { it.key })
        log.rollbackHistoryToVersion(4)
        assertEquals(listOf(3, 4), log.map { it.key })
        assertEquals("change 4", log.getValue(4))

        // the refusal's message is a hidden string, so only the refusal itself is checked
        assertThrows(Exception::class.java) { log.put(4, "again") }
        assertEquals("change 4", log.getValue(4))
    }
}
