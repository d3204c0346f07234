// Stand-in for the IDE platform's EditorColorsManager, EditorColorsScheme and ColorKey: the global scheme's colours and text attributes, as the host sets them.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes
import java.awt.Color
import java.util.concurrent.ConcurrentHashMap

class ColorKey private constructor(val externalName: String) {
  companion object {
    private val keys = ConcurrentHashMap<String, ColorKey>()

    @JvmStatic
    fun createColorKey(externalName: String): ColorKey = keys.computeIfAbsent(externalName, ::ColorKey)
  }
}

class EditorColorsScheme {
  private val colors = ConcurrentHashMap<ColorKey, Color>()
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  fun getColor(key: ColorKey): Color? = colors[key]
  fun setColor(key: ColorKey, color: Color) { colors[key] = color }

  /** The attributes of [key], or of its fallback key when it has none of its own. */
  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key] ?: key.fallbackAttributeKey?.let { getAttributes(it) }
  fun setAttributes(key: TextAttributesKey, value: TextAttributes) { attributes[key] = value }
}

class EditorColorsManager private constructor() {
  val globalScheme = EditorColorsScheme()

  companion object {
    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
