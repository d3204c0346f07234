// Stand-in for the IDE platform's TextRange: a start and an end offset.
package com.intellij.openapi.util

data class TextRange(val startOffset: Int, val endOffset: Int)
