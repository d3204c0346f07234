/*
 * Converts between the protocol's focus degree and the IDE lookup's focus degree, one to one in
 * both directions, so converting a value there and back leaves it unchanged.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupFocusDegree
import com.jetbrains.rd.ide.model.FocusDegreeModel

fun FocusDegreeModel.toFocusDegree(): LookupFocusDegree = when (this) {
    FocusDegreeModel.Focused -> LookupFocusDegree.FOCUSED
    FocusDegreeModel.SemiFocused -> LookupFocusDegree.SEMI_FOCUSED
    FocusDegreeModel.Unfocused -> LookupFocusDegree.UNFOCUSED
}

/**
 * Both mappings are exhaustive when expressions.
 */
fun LookupFocusDegree.toFocusDegreeModel(): FocusDegreeModel = when (this) {
    LookupFocusDegree.FOCUSED -> FocusDegreeModel.Focused
    LookupFocusDegree.SEMI_FOCUSED -> FocusDegreeModel.SemiFocused
    LookupFocusDegree.UNFOCUSED -> FocusDegreeModel.Unfocused
}
