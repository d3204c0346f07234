// Stand-in for the IDE platform's LookupElementBuilder: a lookup element made from its lookup string.
package com.intellij.codeInsight.lookup

class LookupElementBuilder private constructor(private val lookupString: String) : LookupElement() {
  override fun getLookupString(): String = lookupString

  companion object {
    @JvmStatic
    fun create(lookupString: String): LookupElementBuilder = LookupElementBuilder(lookupString)
  }
}
