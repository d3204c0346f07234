/*
 * Builds the editable combo box for the second row of the grid that ComboGridLambda fills.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.editableCombobox

internal class ComboGridEditableRowLambda(val lambda: ComboGridLambda) : (() -> BeControl) {
    override fun invoke(): BeControl {
        // Three hops of lambda reach DemoComboTabContentClosure for the model property, lifetime
        // and mutableInts, and typed text is parsed by ComboIntParseLambda.
        return editableCombobox(lambda.lambda.lambda.tab.model.stringProperty, lambda.lambda.lambda.lifetime, lambda.lambda.lambda.mutableInts, getLabel = DemoComboTabContentClosure1x6x1x2x1, getResult = ComboIntParseLambda)
    }
}
