/*
 * Checks that DocumentVersionHolderImpl raises its version once for each new modification stamp.
 * It also checks that a reset makes the given version both the current and the previous one, and
 * records the reset's stamp.
 */
package com.jetbrains.rd.ide.document

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DocumentVersionHolderImplTest {
    @Test
    fun `one modification stamp counts once and the initial version is its own previous`() {
        val holder = DocumentVersionHolderImpl(initialDocVersion)
        assertTrue(holder.incrementVersion(10))
        // The repeated stamp 10 is refused and leaves the version unchanged.
        assertFalse(holder.incrementVersion(10))
        assertTrue(holder.incrementVersion(11))
        assertEquals(increment(increment(initialDocVersion)), holder.version)
        assertEquals(increment(initialDocVersion), holder.previousVersion)

        holder.resetVersion(initialDocVersion, 12)
        assertEquals(initialDocVersion, holder.version)
        assertEquals(initialDocVersion, holder.previousVersion)
        assertFalse(holder.incrementVersion(12))
    }
}
