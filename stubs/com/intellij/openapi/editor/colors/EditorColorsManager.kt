// Stand-in for the IDE platform's EditorColorsManager, EditorColorsScheme and ColorKey: the global colour scheme, which without the host's theme holds nothing.
package com.intellij.openapi.editor.colors

import java.awt.Color
import java.util.concurrent.ConcurrentHashMap

class ColorKey private constructor(val externalName: String) {
  companion object {
    private val keys = ConcurrentHashMap<String, ColorKey>()

    @JvmStatic
    fun createColorKey(externalName: String): ColorKey = keys.computeIfAbsent(externalName, ::ColorKey)
  }
}

/** The host's theme is not here: the stand-in scheme gives no key a colour, so callers take their fallbacks. */
class EditorColorsScheme {
  fun getColor(key: ColorKey): Color? = null
}

class EditorColorsManager private constructor() {
  val globalScheme = EditorColorsScheme()

  companion object {
    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
