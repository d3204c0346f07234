/*
 * Marshals indent guide highlighters and gives them value equality. write and read walk the twelve
 * constructor fields in the same order. The document version and the attributes key go through
 * polymorphic serializers, and properties go through HighlighterProperties' own write and read.
 * equals compares every field, while hashCode uses a subset of them, so equal objects still hash
 * alike.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

/** The highlighter of an indent guide: a plain highlighter of the range it spans. */
class IndentGuideHighlighterModel(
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
) : HighlighterModel(layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end) {

    companion object : IMarshaller<IndentGuideHighlighterModel> {
        /**
         * _type names the class this marshaller handles.
         */
        override val _type: KClass<IndentGuideHighlighterModel> = IndentGuideHighlighterModel::class

        /**
         * The order is layer, the exact flag, the version, three flags, the text, the key, the id,
         * the properties, then start and end. read takes them back in exactly this order.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: IndentGuideHighlighterModel) {
            buffer.writeInt(value.layer)
            buffer.writeBool(value.isExactRange)
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentVersion)
            buffer.writeBool(value.isGreedyToLeft)
            buffer.writeBool(value.isGreedyToRight)
            buffer.writeBool(value.isThinErrorStripeMark)
            buffer.writeNullable(value.textToHighlight, IndentGuideHighlighterModelCompanionWriteClosure(buffer))
            // The key is written polymorphically; read rebuilds it with readPolymorphic against
            // TextAttributesKeyModel.
            buffer.writeNullable(value.textAttributesKey) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeLong(value.id)
            HighlighterProperties.write(ctx, buffer, value.properties)
            buffer.writeInt(value.start)
            buffer.writeInt(value.end)
        }

        /**
         * Constructor arguments are evaluated left to right, so the buffer reads happen in
         * parameter order, mirroring write.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = IndentGuideHighlighterModel(
            buffer.readInt(),
            buffer.readBool(),
            ctx.serializers.readPolymorphic(ctx, buffer, AbstractDocumentVersion),
            buffer.readBool(),
            buffer.readBool(),
            buffer.readBool(),
            buffer.readNullable { buffer.readString() },
            buffer.readNullable { ctx.serializers.readPolymorphic(ctx, buffer, TextAttributesKeyModel) },
            buffer.readLong(),
            HighlighterProperties.read(ctx, buffer),
            buffer.readInt(),
            buffer.readInt()
        )
    }

    /**
     * Compares every field, including the flags and the text that hashCode leaves out.
     */
    override fun equals(other: Any?) = other is IndentGuideHighlighterModel && layer == other.layer && isExactRange == other.isExactRange &&
        documentVersion == other.documentVersion && isGreedyToLeft == other.isGreedyToLeft && isGreedyToRight == other.isGreedyToRight &&
        isThinErrorStripeMark == other.isThinErrorStripeMark && textToHighlight == other.textToHighlight &&
        textAttributesKey == other.textAttributesKey && id == other.id && properties == other.properties && start == other.start && end == other.end

    /**
     * Hashes only layer, version, id, properties, start and end. Objects equal under equals share
     * these, so they hash alike; objects that differ only in flags or text collide.
     */
    override fun hashCode() = listOf(layer, documentVersion, id, properties, start, end).hashCode()

    /**
     * Prints only the id and the range, e.g. id 7 spanning 10 to 20 prints
     * IndentGuideHighlighterModel(id=7, 10..20).
     */
    override fun print(printer: PrettyPrinter) = printer.print("IndentGuideHighlighterModel(id=$id, $start..$end)")
}
