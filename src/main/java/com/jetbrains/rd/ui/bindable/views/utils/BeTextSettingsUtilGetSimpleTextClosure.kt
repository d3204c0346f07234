/*
 * Extracts the plain text of a rich attributed string model, as a reusable function object.
 */
package com.jetbrains.rd.ui.bindable.views.utils

import com.jetbrains.rd.ide.model.RichAttributedStringModel

internal object BeTextSettingsUtilGetSimpleTextClosure : (RichAttributedStringModel) -> CharSequence {
    override fun invoke(it: RichAttributedStringModel): CharSequence = it.text
}
