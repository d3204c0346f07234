/*
 * Exposes reading a RichAttributedStringModel's text as a single shared function object, callable
 * like a lambda.
 */
package com.jetbrains.rd.ui.util

import com.jetbrains.rd.ide.model.RichAttributedStringModel

internal object RichAttributedModelExToTextClosure : (RichAttributedStringModel) -> CharSequence {
    override fun invoke(it: RichAttributedStringModel): CharSequence {
        return it.text
    }
}
