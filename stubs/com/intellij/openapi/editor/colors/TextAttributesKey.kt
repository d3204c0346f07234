// Stand-in for the IDE platform's TextAttributesKey: one key per external name, with an optional fallback key.
package com.intellij.openapi.editor.colors

import java.util.concurrent.ConcurrentHashMap

/**
 * This stub keeps no default text attributes, unlike the platform's key, which can carry them.
 */
class TextAttributesKey private constructor(val externalName: String) {
  @Volatile
  var fallbackAttributeKey: TextAttributesKey? = null
    private set

  override fun toString() = externalName

  companion object {
    private val keys = ConcurrentHashMap<String, TextAttributesKey>()

    @JvmStatic
    fun createTextAttributesKey(externalName: String): TextAttributesKey = keys.computeIfAbsent(externalName, ::TextAttributesKey)

    @JvmStatic
    fun createTextAttributesKey(externalName: String, fallbackAttributeKey: TextAttributesKey?): TextAttributesKey =
      createTextAttributesKey(externalName).also { key ->
        synchronized(key) { if (key.fallbackAttributeKey == null) key.fallbackAttributeKey = fallbackAttributeKey }
      }
  }
}
