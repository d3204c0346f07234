/*
 * Renders each combo box item as a label of its decimal text, so 7 shows as "7".
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

internal object ComboLabelLambda : ((Int) -> BeControl?) {
    override fun invoke(it: Int): BeControl? = label(it.toString())
}
