package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.util.string.PrettyPrinter

/** A range highlighter of a document version as the protocol sends it; each kind of highlighter is a subclass. */
abstract class HighlighterModel(
    val layer: Int,
    val isExactRange: Boolean,
    val documentVersion: AbstractDocumentVersion,
    val isGreedyToLeft: Boolean,
    val isGreedyToRight: Boolean,
    val isThinErrorStripeMark: Boolean,
    val textToHighlight: String?,
    val textAttributesKey: TextAttributesKeyModel?,
    val id: Long,
    val properties: HighlighterProperties,
    val start: Int,
    val end: Int
) {
    abstract fun print(printer: PrettyPrinter)
}
