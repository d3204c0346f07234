package com.jetbrains.rd.platform.daemon

import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.markup.TextAttributes
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel

/** The text attributes the colour scheme gives a protocol key model, registered as a platform key on first use. */
class TextAttributesRegistrationHost private constructor() {
  private val storage = TextAttributesKeysStorage()

  fun getTextAttributes(key: TextAttributesKeyModel): TextAttributes? =
    EditorColorsManager.getInstance().globalScheme.getAttributes(synchronized(storage) { storage.register(key) })

  companion object {
    private val instance = TextAttributesRegistrationHost()

    @JvmStatic
    fun getInstance() = instance
  }
}
