/*
 * Extends the general highlighter model with the kind of difference it marks. Every other
 * highlighter argument is passed through to HighlighterModel unchanged, and concrete subclasses
 * supply the actual diff highlighters.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel

/** A highlighter that marks a difference of the kind [type]. */
abstract class DiffMarkHighlighterModel(
    val type: DiffMarkerType,
    layer: Int,
    isExactRange: Boolean,
    documentVersion: AbstractDocumentVersion,
    isGreedyToLeft: Boolean,
    isGreedyToRight: Boolean,
    isThinErrorStripeMark: Boolean,
    textToHighlight: String?,
    textAttributesKey: TextAttributesKeyModel?,
    id: Long,
    properties: HighlighterProperties,
    start: Int,
    end: Int
) : HighlighterModel(layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end)

/**
 * The kinds of difference a diff mark highlighter can show, including a conflict.
 */
enum class DiffMarkerType { INSERTED, DELETED, MODIFIED, CONFLICT }
