/*
 * Defines a diff highlighter model that adds no fields of its own to DiffMarkHighlighterModel,
 * together with the marshaller that moves its thirteen properties through an rd buffer. read and
 * write handle the fields in one fixed order, so a change to either must be mirrored in the other.
 * textAttributesKey and properties go through the context's interning, each under a name looked up
 * in a lazily built string table. equals, hashCode and print walk the same thirteen fields, and
 * toString reuses print with a single-line printer. Every name and label comes from
 * decodeCachedString, which decodes a table entry on first request and caches it.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.framework.*
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Every constructor argument is passed straight to DiffMarkHighlighterModel; this subclass only
 * changes how instances are serialized, compared and printed.
 */
class DiffInnerMarkHighlighterModel (
    type: DiffMarkerType,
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
) : DiffMarkHighlighterModel(type, layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end) {

    /**
     * The companion object is itself the IMarshaller for this type, so callers read and write
     * instances through DiffInnerMarkHighlighterModel.read and write.
     */
    companion object : IMarshaller<DiffInnerMarkHighlighterModel> {
        /**
         * Built once, on first access, by decodeStringTable; each entry stays encoded until
         * decodeString asks for it.
         */
        private val encodedStrings: Array<String?> by lazy { decodeStringTable(5, "", 7, 121, "", 15, 1, intArrayOf(77, 48, 5, 114, 49, 114, 11)) }
        /**
         * Cache used by decodeString: a null slot means that entry has not been decoded yet, and
         * its length must equal the table size passed on the line above.
         */
        private val decodedStrings = arrayOfNulls<String>(5)
        /**
         * 256 entries, indexed by the low byte of an entry's first encoded char; the value found
         * there is subtracted from both rolling keys in decodeCachedString.
         */
        private val stringPermutation = intArrayOf(
            76, 223, 236, 115, 10, 184, 85, 49, 136, 174, 187, 17, 128, 113, 152, 91,
            153, 30, 237, 105, 14, 137, 195, 126, 150, 6, 139, 86, 208, 45, 121, 226,
            123, 12, 25, 240, 169, 80, 120, 108, 245, 149, 144, 176, 77, 3, 40, 220,
            62, 219, 168, 119, 9, 64, 147, 255, 198, 146, 227, 72, 74, 8, 94, 202,
            101, 160, 102, 183, 191, 241, 180, 92, 19, 124, 79, 13, 211, 22, 254, 148,
            127, 253, 90, 194, 233, 70, 175, 89, 206, 117, 116, 228, 1, 5, 132, 93,
            188, 38, 104, 51, 0, 207, 48, 100, 37, 170, 178, 97, 186, 112, 71, 246,
            69, 214, 50, 110, 244, 217, 83, 181, 106, 34, 54, 156, 247, 87, 31, 215,
            43, 56, 239, 7, 55, 182, 28, 107, 27, 35, 151, 158, 230, 26, 210, 201,
            23, 248, 196, 36, 118, 29, 32, 47, 16, 65, 134, 84, 60, 53, 216, 252,
            81, 15, 135, 213, 164, 99, 78, 73, 249, 42, 114, 197, 145, 154, 177, 155,
            96, 39, 141, 222, 251, 190, 95, 61, 192, 189, 231, 221, 66, 24, 229, 11,
            140, 225, 111, 235, 250, 129, 162, 18, 41, 130, 218, 212, 20, 33, 157, 138,
            82, 204, 173, 59, 161, 133, 205, 125, 193, 63, 232, 238, 143, 44, 203, 142,
            242, 67, 57, 179, 122, 46, 165, 163, 131, 243, 58, 109, 52, 199, 166, 171,
            185, 4, 68, 200, 167, 172, 159, 234, 103, 88, 209, 75, 224, 98, 2, 21
        )

        /**
         * Separate table for the names passed to readInterned and writeInterned, built lazily in
         * the same way.
         */
        private val encodedMarshallerStrings: Array<String?> by lazy { decodeStringTable(9, "", 3, 35, "", 6, 110, intArrayOf(18, 99, 111, 90, 78, 90, 46)) }
        /**
         * Nine slots, matching the size given to decodeStringTable for the marshaller table.
         */
        private val decodedMarshallerStrings = arrayOfNulls<String>(9)
        /**
         * Looked up with the first encoded char's low byte in the same way as stringPermutation,
         * but only for the marshaller table.
         */
        private val marshallerStringPermutation = intArrayOf(
            51, 188, 54, 41, 129, 208, 29, 20, 146, 147, 166, 5, 159, 124, 87, 234,
            79, 121, 176, 244, 19, 153, 56, 229, 206, 66, 239, 78, 191, 223, 168, 102,
            184, 120, 246, 236, 67, 198, 164, 136, 137, 243, 193, 119, 157, 141, 13, 101,
            127, 183, 253, 230, 23, 248, 156, 83, 215, 63, 69, 85, 90, 162, 173, 55,
            203, 84, 95, 238, 36, 226, 252, 96, 255, 167, 161, 187, 12, 240, 33, 40,
            180, 172, 189, 185, 25, 109, 175, 68, 174, 93, 213, 177, 8, 111, 138, 72,
            128, 211, 106, 112, 16, 155, 249, 245, 222, 202, 91, 233, 42, 235, 26, 116,
            150, 190, 100, 71, 117, 108, 52, 247, 207, 28, 196, 197, 17, 38, 131, 70,
            73, 49, 2, 1, 31, 105, 212, 113, 139, 254, 86, 0, 200, 169, 39, 199,
            242, 220, 149, 142, 9, 60, 152, 97, 192, 44, 118, 216, 62, 59, 132, 205,
            158, 123, 27, 80, 82, 34, 195, 6, 81, 114, 37, 241, 231, 210, 3, 89,
            225, 154, 232, 133, 163, 47, 18, 48, 10, 45, 160, 58, 145, 99, 224, 237,
            76, 107, 15, 122, 214, 165, 194, 178, 143, 98, 250, 218, 92, 251, 228, 201,
            171, 74, 140, 88, 103, 110, 135, 77, 94, 170, 134, 57, 151, 22, 65, 61,
            144, 221, 217, 209, 115, 21, 43, 130, 35, 30, 14, 75, 204, 179, 148, 64,
            182, 50, 4, 227, 125, 32, 7, 11, 104, 24, 186, 219, 53, 181, 46, 126
        )

        /**
         * Reports the concrete class this marshaller produces.
         */
        override val _type: KClass<DiffInnerMarkHighlighterModel> = DiffInnerMarkHighlighterModel::class

        /**
         * Fields are read in exactly the order write emits them; the buffer carries no field tags,
         * so a mismatch would shift every later value.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DiffInnerMarkHighlighterModel  {
            // Only the low 32 bits of this key are used, as the salt given to
            // decodeMarshallerString.
            val stringKey = 16161240588446L
            val type = buffer.readEnum<DiffMarkerType>()
            val layer = buffer.readInt()
            val isExactRange = buffer.readBool()
            // documentVersion is declared abstract, so it is read through
            // ctx.serializers.readPolymorphic rather than through a fixed reader.
            val documentVersion = ctx.serializers.readPolymorphic<AbstractDocumentVersion>(ctx, buffer, AbstractDocumentVersion)
            val isGreedyToLeft = buffer.readBool()
            val isGreedyToRight = buffer.readBool()
            val isThinErrorStripeMark = buffer.readBool()
            // readNullable wraps the string read so that a null textToHighlight round-trips;
            // readString runs only for a present value.
            val textToHighlight = buffer.readNullable { buffer.readString() }
            // ctx.readInterned receives a decoded name from the marshaller table together with a
            // reader lambda; the lambda ignores both of its arguments and reads a polymorphic
            // TextAttributesKeyModel.
            val textAttributesKey = buffer.readNullable { ctx.readInterned(buffer, decodeMarshallerString(721409280 - (-1490).toChar().code, 721278210 + (-14635).toChar().code, stringKey.toInt())) { _, _ -> ctx.serializers.readPolymorphic<TextAttributesKeyModel>(ctx, buffer, TextAttributesKeyModel) } }
            val id = buffer.readLong()
            // properties uses the same interning call with different keys, reading its value
            // through HighlighterProperties.read.
            val properties = ctx.readInterned(buffer, decodeMarshallerString(721409280 - (-1491).toChar().code, 721278210 + (-16494).toChar().code, stringKey.toInt())) { _, _ -> HighlighterProperties.read(ctx, buffer) }
            val start = buffer.readInt()
            val end = buffer.readInt()
            // The model is built only after every field has been read, so a read that throws
            // leaves no partly filled object.
            return DiffInnerMarkHighlighterModel(type, layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end)
        }

        /**
         * Must emit fields in the same order read consumes them; start and end come last.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiffInnerMarkHighlighterModel)  {
            // A different key from read's, again used only through its low 32 bits as the salt.
            val stringKey = 63209011342287L
            buffer.writeEnum(value.type)
            buffer.writeInt(value.layer)
            buffer.writeBool(value.isExactRange)
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentVersion)
            buffer.writeBool(value.isGreedyToLeft)
            buffer.writeBool(value.isGreedyToRight)
            buffer.writeBool(value.isThinErrorStripeMark)
            // writeNullable handles the null case and delegates the write of a present string to a
            // closure object built around buffer.
            buffer.writeNullable(value.textToHighlight, DiffInnerMarkHighlighterModelCompanionWriteClosure(buffer))
            // The closure for the key also captures ctx, which read needs on its side for
            // interning and polymorphic reads of this field.
            buffer.writeNullable(value.textAttributesKey, DiffInnerMarkHighlighterModelCompanionWriteClosure2(ctx, buffer))
            buffer.writeLong(value.id)
            // writeInterned passes the value to the lambda as internedValue, and
            // HighlighterProperties.write serializes it; the name is decoded with this method's
            // salt.
            ctx.writeInterned(buffer, value.properties, decodeMarshallerString(22412970 - (-4824).toChar().code, 22412970 - (-24859).toChar().code, stringKey.toInt())) { _, _, internedValue -> HighlighterProperties.write(ctx, buffer, internedValue) }
            buffer.writeInt(value.start)
            buffer.writeInt(value.end)
        }

        /**
         * Looks up header text in the model's own table; the slot is (indexKey xor salt xor the
         * fixed mask), kept to its low 16 bits.
         */
        private fun decodeString(indexKey: Int, charKey: Int, salt: Int): String =
            decodeCachedString(encodedStrings, decodedStrings, stringPermutation, 0xffff8001.toInt(), indexKey, charKey, salt)

        /**
         * Same lookup, applied to the marshaller table with its own mask.
         */
        private fun decodeMarshallerString(indexKey: Int, charKey: Int, salt: Int): String =
            decodeCachedString(encodedMarshallerStrings, decodedMarshallerStrings, marshallerStringPermutation, 0xfffffa48.toInt(), indexKey, charKey, salt)
    }

    /**
     * Compares every field that hashCode combines, so equal models always produce equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check rejects the parent type and any other subclass, so a
        // DiffMarkHighlighterModel holding identical values never equals this one.
        if (other == null || this::class != other::class) return false
        
        other as DiffInnerMarkHighlighterModel
        
        if (type != other.type) return false
        if (layer != other.layer) return false
        if (isExactRange != other.isExactRange) return false
        // documentVersion and properties are compared by their own equals implementations.
        if (documentVersion != other.documentVersion) return false
        if (isGreedyToLeft != other.isGreedyToLeft) return false
        if (isGreedyToRight != other.isGreedyToRight) return false
        if (isThinErrorStripeMark != other.isThinErrorStripeMark) return false
        if (textToHighlight != other.textToHighlight) return false
        if (textAttributesKey != other.textAttributesKey) return false
        if (id != other.id) return false
        if (properties != other.properties) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }
    
    /**
     * Folds the fields in equals order, multiplying by 31 each step; for example, from 0, a type
     * hash h followed by layer 5 gives h*31+5.
     */
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r * 31 + type.hashCode()
        __r = __r * 31 + layer.hashCode()
        __r = __r * 31 + isExactRange.hashCode()
        __r = __r * 31 + documentVersion.hashCode()
        __r = __r * 31 + isGreedyToLeft.hashCode()
        __r = __r * 31 + isGreedyToRight.hashCode()
        __r = __r * 31 + isThinErrorStripeMark.hashCode()
        // A null text or key contributes 0 instead of calling hashCode.
        __r = __r * 31 + (if (textToHighlight != null) textToHighlight.hashCode() else 0)
        __r = __r * 31 + (if (textAttributesKey != null) textAttributesKey.hashCode() else 0)
        __r = __r * 31 + id.hashCode()
        __r = __r * 31 + properties.hashCode()
        __r = __r * 31 + start.hashCode()
        __r = __r * 31 + end.hashCode()
        return __r
    }
    /**
     * Prints a header line, then one indented label-and-value line per field, in the same order
     * equals checks them.
     */
    override fun print(printer: PrettyPrinter)  {
        // The low 32 bits of this key are the salt for decodeString.
        val stringKey = 48101327772062L
        printer.println(decodeString(-1988987250 + -(-8976).toChar().code, 1988987250 + (-10974).toChar().code, stringKey.toInt()))
        // Inside indent the printer is the receiver, so the bare print and println calls write to
        // it.
        printer.indent {
            // Its low 32 bits are the salt for every PrintLabels lookup in this block.
            val labelKey = 35527938431388L
            print(PrintLabels.decodeLabel(-31063590 - -25410, 31063590 - 22194, labelKey.toInt())); type.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25413, -31063590 - -2033, labelKey.toInt())); layer.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25412, -31063590 - -24159, labelKey.toInt())); isExactRange.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25407, -31063590 - -12595, labelKey.toInt())); documentVersion.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25406, 31063590 - 11444, labelKey.toInt())); isGreedyToLeft.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25409, -31063590 - -1429, labelKey.toInt())); isGreedyToRight.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25408, 31063590 - 1394, labelKey.toInt())); isThinErrorStripeMark.print(printer); println()
            // textToHighlight and textAttributesKey are nullable, so the print extension called on
            // them must accept a null receiver.
            print(PrintLabels.decodeLabel(-31063590 - -25403, 31063590 - 26211, labelKey.toInt())); textToHighlight.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25402, -31063590 - -3561, labelKey.toInt())); textAttributesKey.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25405, 31063590 - 6, labelKey.toInt())); id.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25404, -31063590 - -8005, labelKey.toInt())); properties.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25399, 31063590 - 16491, labelKey.toInt())); start.print(printer); println()
            print(PrintLabels.decodeLabel(-31063590 - -25398, 31063590 - 15631, labelKey.toInt())); end.print(printer); println()
        }
        printer.print("")
    }
    /**
     * Reuses print with a single-line printer, so toString shows exactly the fields that print
     * does.
     */
    override fun toString(): String {
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}

// String table for the field labels written by print; loaded on first use.
private object PrintLabels {
    /**
     * Fourteen entries, built on the first decodeLabel call.
     */
    private val encoded: Array<String?> by lazy { decodeStringTable(14, "", 9, 45, "", 8, 49, intArrayOf(67, 92, 71, 98, 82, 5, 109)) }
    /**
     * Per-slot cache; a slot is filled the first time its label is requested.
     */
    private val decoded = arrayOfNulls<String>(14)
    private val permutation = intArrayOf(
        225, 148, 106, 252, 135, 199, 137, 6, 68, 160, 186, 74, 100, 78, 65, 234,
        188, 134, 20, 114, 130, 28, 230, 145, 5, 176, 127, 83, 157, 207, 217, 115,
        253, 197, 108, 251, 26, 165, 17, 60, 57, 123, 89, 193, 126, 206, 97, 174,
        153, 156, 212, 90, 184, 221, 88, 1, 194, 216, 140, 71, 111, 109, 215, 214,
        178, 219, 235, 24, 125, 116, 77, 82, 43, 210, 132, 27, 185, 227, 241, 213,
        87, 195, 86, 18, 124, 76, 247, 41, 50, 164, 192, 52, 105, 239, 180, 138,
        31, 92, 8, 224, 23, 168, 151, 162, 32, 37, 171, 45, 233, 189, 232, 139,
        182, 39, 211, 172, 34, 237, 84, 208, 245, 107, 121, 112, 99, 141, 104, 38,
        79, 19, 246, 56, 248, 149, 129, 128, 222, 12, 46, 244, 103, 191, 14, 61,
        190, 81, 155, 142, 158, 205, 2, 196, 228, 177, 166, 75, 22, 238, 40, 161,
        175, 119, 48, 66, 72, 59, 120, 159, 64, 167, 30, 113, 63, 202, 10, 98,
        3, 9, 154, 49, 42, 187, 69, 220, 7, 169, 200, 11, 136, 96, 29, 218,
        242, 147, 133, 33, 85, 70, 73, 16, 203, 183, 101, 91, 21, 198, 179, 36,
        201, 255, 54, 35, 204, 62, 131, 122, 146, 223, 226, 110, 15, 51, 118, 94,
        44, 231, 0, 249, 117, 102, 150, 144, 93, 240, 209, 229, 163, 236, 53, 250,
        13, 4, 243, 80, 181, 55, 170, 58, 152, 173, 143, 47, 254, 25, 67, 95
    )

    /**
     * The mask 0x3c81 differs from both companion masks, so the same arguments can select
     * different slots in each table.
     */
    fun decodeLabel(indexKey: Int, charKey: Int, salt: Int): String =
        decodeCachedString(encoded, decoded, permutation, 0x3c81, indexKey, charKey, salt)
}

// Splits each source into length-prefixed segments (the first segment's length is given) and
// XORs every char with the source key and a repeating 7-entry mask.
private fun decodeStringTable(
    size: Int,
    firstSource: String, firstLength: Int, firstKey: Int,
    secondSource: String, secondLength: Int, secondKey: Int,
    mask: IntArray
): Array<String?> {
    // Slots are filled in the order the segments are met, first source before second; count must
    // stay below size.
    val table = arrayOfNulls<String>(size)
    var count = 0
    val sources = arrayOf(firstSource, secondSource)
    val lengths = intArrayOf(firstLength, secondLength)
    val keys = intArrayOf(firstKey, secondKey)
    for (part in 0..1) {
        val source = sources[part]
        var length = lengths[part]
        var offset = 0
        while (true) {
            // The first segment uses the given length; each later length is read from the single
            // char that follows the previous segment.
            val chars = source.substring(offset, offset + length).toCharArray()
            var index = 0
            do {
                // The mask index restarts at 0 for each segment; key and mask entry are XORed
                // first, so with key 1 and mask entry 2 a char code 5 becomes 5 xor 3 = 6.
                chars[index] = (chars[index].code xor (keys[part] xor mask[index % 7])).toChar()
                index++
            } while (index < chars.size)
            // Each entry is interned, so equal decoded entries share one String instance.
            table[count++] = String(chars).intern()
            offset += length
            // Stops this source once offset reaches its end, leaving no length char to read.
            if (offset >= source.length) break
            // The length prefix is a raw char code, so no segment can be longer than 65535 chars.
            length = source[offset].code
            offset++
        }
    }
    return table
}

// Decodes one table entry on first request; even and odd chars use separate rolling keys.
private fun decodeCachedString(
    encoded: Array<String?>,
    decoded: Array<String?>,
    permutation: IntArray,
    indexMask: Int,
    indexKey: Int,
    charKey: Int,
    salt: Int
): String {
    // Only the low 16 bits pick the slot; for example, indexKey 6, salt 3 and mask 0 give 6 xor 3
    // = 5.
    val index = (indexKey xor salt xor indexMask) and 0xffff
    // Each slot is decoded at most once; later calls return the cached string straight away.
    if (decoded[index] == null) {
        val chars = encoded[index]!!.toCharArray()
        // The shift is taken from the permutation at the first encoded char's low byte, before any
        // char is changed.
        val shift = permutation[chars[0].code and 0xff]
        val seed = charKey xor salt
        // The even key starts from the seed's low byte and the odd key from its second byte, each
        // minus the shift and wrapped into 0..255; for example, 10 - 30 = -20 becomes 236.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        for (position in chars.indices) {
            if (position % 2 == 0) {
                chars[position] = (chars[position].code xor evenKey).toChar()
                // The key rotates right by 3 within a byte and is then XORed with the just-decoded
                // char, so each char depends on every earlier char of the same parity.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
            } else {
                chars[position] = (chars[position].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
            }
        }
        // The interned result replaces the null in the cache, and the non-null assertion below
        // relies on that.
        decoded[index] = String(chars).intern()
    }
    return decoded[index]!!
}
