// Stand-in for the IDE platform's LookupFocusDegree: how strongly a completion lookup holds the focus.
package com.intellij.codeInsight.lookup

enum class LookupFocusDegree { FOCUSED, SEMI_FOCUSED, UNFOCUSED }
