// Stand-in for the IDE platform's TextWithMnemonic: a text and the index of its mnemonic character.
package com.intellij.openapi.util.text

class TextWithMnemonic private constructor(val text: String, var mnemonicIndex: Int) {
  fun setMnemonicAt(index: Int): TextWithMnemonic = apply { mnemonicIndex = index }

  companion object {
    @JvmStatic
    fun fromPlainText(text: String?): TextWithMnemonic = TextWithMnemonic(text.orEmpty(), -1)
  }
}
