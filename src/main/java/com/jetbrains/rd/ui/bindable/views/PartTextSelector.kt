/*
 * Singleton function that maps a rich attributed string model to its plain text.
 */
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.rd.ide.model.RichAttributedStringModel

internal object PartTextSelector : (RichAttributedStringModel) -> CharSequence {
    override fun invoke(model: RichAttributedStringModel): CharSequence = model.text
}
