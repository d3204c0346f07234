/*
 * Supplies the horizontal offset of a checkbox's text, measured on a new empty checkbox on each
 * call.
 */
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.util.ui.UIUtil

import javax.swing.JCheckBox

internal object MarginTypesCheckboxMarginSizeClosure2 : () -> Int {
    override fun invoke(): Int = UIUtil.getCheckBoxTextHorizontalOffset(JCheckBox(""))
}
