// Stand-in for the IDE platform's LookupElement: one item of a completion lookup, known by its lookup string.
package com.intellij.codeInsight.lookup

abstract class LookupElement {
  abstract fun getLookupString(): String
}
