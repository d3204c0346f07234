/*
 * The focus degree of a completion lookup; LookupModel's focusDegree property starts at Focused.
 */
package com.jetbrains.rd.ide.model

enum class FocusDegreeModel { Focused, SemiFocused, Unfocused }
