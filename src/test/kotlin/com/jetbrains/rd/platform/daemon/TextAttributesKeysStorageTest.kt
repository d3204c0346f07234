/*
 * Checks that registering a key model creates the key under its external name with its base key as
 * the fallback. It also checks that registering the same model again returns the same key.
 */
package com.jetbrains.rd.platform.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.ide.model.highlighterRegistration.IdeaTextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class TextAttributesKeysStorageTest {
  @Test
  fun `a registered key model gives the key of its external name with its fallback chain, and the same key again`() {
    val storage = TextAttributesKeysStorage()
    val base = IdeaTextAttributesKey("P_STORAGE_BASE", null)
    val derived = IdeaTextAttributesKey("P_STORAGE_DERIVED", base)

    val key = storage.register(derived)

    assertEquals("P_STORAGE_DERIVED", key.externalName)
    // assertSame shows the fallback is the platform's key for that name; the base has no fallback
    // of its own, so the chain ends there.
    assertSame(TextAttributesKey.createTextAttributesKey("P_STORAGE_BASE"), key.fallbackAttributeKey)
    assertNull(key.fallbackAttributeKey!!.fallbackAttributeKey)
    assertSame(key, storage.register(derived))
  }
}
