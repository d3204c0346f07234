package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel

/** Text made of parts, each shown with its own text attributes. */
data class RichTextModel(val parts: List<RichAttributedStringModel>)

typealias RichAttributedTextModel = RichTextModel

/** One part of a rich text: its text and the key of its attributes, if any. */
data class RichAttributedStringModel(val text: String, val textAttributesKey: TextAttributesKeyModel? = null)
