/*
 * Creates an editable combo box bound to the tab model's string property over the closure's ints,
 * then returns a vertical grid whose rows ComboGridLambda adds.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.editableCombobox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid

internal class ContentComboRowLambda(val lambda: DemoComboTabContentClosure) : (() -> BeControl) {
    override fun invoke(): BeControl {
        val control: BeComboBox = editableCombobox(lambda.tab.model.stringProperty, lambda.lifetime, lambda.ints, getLabel = ComboLabelLambda, getResult = ComboParseLambda)
        // The qualified this hands ComboGridLambda this instance rather than the grid builder,
        // giving its rows a path back to the outer closure.
        return verticalGrid { ComboGridLambda(this@ContentComboRowLambda, control).invoke(this) }
    }
}
