/*
 * Holds a diff block marker highlighter model and the marshaller that writes it to an rd buffer
 * and reads it back field by field. The model adds a change id and three flags to the fields it
 * passes up to DiffMarkHighlighterModel. read and write must keep the same order. Inherited fields
 * go first, with the optionally interned attributes key and properties among them, and the four
 * own fields go last. Intern-root names and printed labels come from string pools that are
 * unpacked lazily and decoded once per slot. equals, hashCode and print all cover the same
 * seventeen fields.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.framework.impl.readInternId
import com.jetbrains.rd.framework.impl.writeInternId
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The four vals are the only state this class adds. Every other constructor argument is forwarded
 * unchanged to the DiffMarkHighlighterModel constructor.
 */
class DiffBlockMarkHighlighterModel (
    val changeId: Long,
    val isIgnored: Boolean,
    val isEmptyRange: Boolean,
    val isEOF: Boolean,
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
) : DiffMarkHighlighterModel (type, layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end) {
    
    /**
     * Serves as the rd marshaller for this type. Its read and write must stay exact mirrors,
     * because the buffer carries no field names, only positions.
     */
    companion object : IMarshaller<DiffBlockMarkHighlighterModel> {
        override val _type: KClass<DiffBlockMarkHighlighterModel> = DiffBlockMarkHighlighterModel::class
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): DiffBlockMarkHighlighterModel  {
            // Long.toInt keeps the low 32 bits. The resulting key is passed to every decodeString
            // call in read.
            val readKey = 3066950330857L.toInt()
            // The enum travels as its ordinal, so its value is checked against the current
            // constant count before indexing. With three constants, lastIndex is 2 and ordinal 3
            // makes require throw IllegalArgumentException.
            val ordinal = buffer.readInt()
            val values = DiffMarkerType.values()
            require(ordinal in 0..values.lastIndex) {
                "'" + ordinal + decodeString(-343665540 - 19681, -343665540 - 15238, readKey) +
                    DiffMarkerType::class.simpleName + decodeString(-343665540 - 19682, 343665540 + 22236, readKey) +
                    values.lastIndex + "]"
            }
            val type = values[ordinal]
            val layer = buffer.readInt()
            val isExactRange = buffer.readBool()
            // The document version travels with a polymorphic type header. The cast fails with
            // ClassCastException if the registered reader returns another type.
            val documentVersion = ctx.serializers.readPolymorphic(ctx, buffer, AbstractDocumentVersion) as AbstractDocumentVersion
            val isGreedyToLeft = buffer.readBool()
            val isGreedyToRight = buffer.readBool()
            val isThinErrorStripeMark = buffer.readBool()
            // Reading field conditional part
            val textToHighlight = if (buffer.readBoolean()) { buffer.readString() } else null
            // Reading field conditional part
            val textAttributesKey = if (buffer.readBoolean()) {
                // When the context has this intern root, an intern id always comes first. A valid
                // id resolves to a value sent earlier, and an invalid one means the full
                // polymorphic value follows. Without the root, only the full value is present, so
                // both ends must agree on whether the root exists or the stream falls out of step.
                val root = ctx.internRoots[decodeString(-343665540 - 19679, -343665540 - 29885, readKey)]
                if (root != null) {
                    val __intern_id = readInternId(buffer)
                    if (__intern_id.isValid()) {
                        (root.unIntern(__intern_id) as TextAttributesKeyModel)
                    } else ctx.serializers.readPolymorphic(ctx, buffer, TextAttributesKeyModel)
                } else ctx.serializers.readPolymorphic(ctx, buffer, TextAttributesKeyModel) } else null
            val id = buffer.readLong()
            // Properties use the same intern scheme, but they are not nullable and carry no
            // polymorphic header. HighlighterProperties.read consumes them directly.
            val propertiesRoot = ctx.internRoots[decodeString(-343665540 - 19680, -343665540 - 26996, readKey)]
            val properties = if (propertiesRoot != null) {
                val __intern_id = readInternId(buffer)
                if (__intern_id.isValid()) {
                    (propertiesRoot.unIntern(__intern_id) as HighlighterProperties)
                } else HighlighterProperties.read(ctx, buffer)
            } else HighlighterProperties.read(ctx, buffer)
            val start = buffer.readInt()
            val end = buffer.readInt()
            // The subclass's own fields are read only after every inherited field, matching the
            // tail of write.
            val __b4ManagedChangeId = buffer.readLong()
            val __b4ManagedIsIgnored = buffer.readBool()
            val __b4ManagedIsEmptyRange = buffer.readBool()
            val __b4ManagedIsEOF = buffer.readBool()
            // The constructor takes the own fields first even though they were read last. Only the
            // argument order here links the two layouts.
            return DiffBlockMarkHighlighterModel(__b4ManagedChangeId, __b4ManagedIsIgnored, __b4ManagedIsEmptyRange, __b4ManagedIsEOF, type, layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end)
        }
        
        /**
         * Emits fields in exactly the order read consumes them. Any change here needs the same
         * change in read.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: DiffBlockMarkHighlighterModel) {
            // Only the ordinal is sent, so reordering or inserting DiffMarkerType constants
            // changes how existing data is read.
            buffer.writeInt(value.type.ordinal)
            buffer.writeInt(value.layer)
            buffer.writeBool(value.isExactRange)
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentVersion)
            buffer.writeBool(value.isGreedyToLeft)
            buffer.writeBool(value.isGreedyToRight)
            buffer.writeBool(value.isThinErrorStripeMark)
            // writeNullable writes a presence flag and runs the block only for a non-null value.
            // This pairs with the boolean test in read.
            buffer.writeNullable(value.textToHighlight) { buffer.writeString(it) }
            buffer.writeNullable(value.textAttributesKey) { 
                val root = ctx.internRoots[decodeString(-343665540 - 19679, -343665540 - 29885, 3066950330857L.toInt())]
                if (root != null) {
                    // intern returns the id to send. If that id is invalid, the full value is
                    // written right after it, which is the fallback branch read takes.
                    val __intern_id = root.intern(it)
                    writeInternId(buffer, __intern_id)
                    if (!__intern_id.isValid()) ctx.serializers.writePolymorphic(ctx, buffer, it)
                } else ctx.serializers.writePolymorphic(ctx, buffer, it)
            }
            buffer.writeLong(value.id)
            // This lookup must resolve to the same root name as the properties lookup in read.
            // Otherwise one side expects an intern id that the other never writes.
            val propertiesRoot = ctx.internRoots[decodeString(804638730 - (-11601).toChar().code, 804507660 + (-15933).toChar().code, 79039478567726L.toInt())]
            if (propertiesRoot != null) {
                val __intern_id = propertiesRoot.intern(value.properties)
                writeInternId(buffer, __intern_id)
                if (!__intern_id.isValid()) HighlighterProperties.write(ctx, buffer, value.properties)
            } else HighlighterProperties.write(ctx, buffer, value.properties)
            buffer.writeInt(value.start)
            buffer.writeInt(value.end)
            // The four own fields close the record, in the same order read takes them.
            buffer.writeLong(value.changeId)
            buffer.writeBool(value.isIgnored)
            buffer.writeBool(value.isEmptyRange)
            buffer.writeBool(value.isEOF)
        }
        
        /**
         * Lookup table indexed by the low byte of a pooled string's first character inside
         * decryptString. It holds 256 entries, so any byte value stays in range.
         */
        private val keys = intArrayOf(
            43, 143, 162, 29, 10, 187, 192, 112, 97, 63, 182, 4, 171, 144, 158, 21,
            248, 213, 102, 57, 193, 146, 50, 89, 136, 210, 197, 166, 228, 77, 208, 2,
            130, 168, 252, 69, 186, 203, 18, 47, 241, 5, 173, 12, 45, 170, 211, 147,
            247, 204, 107, 131, 74, 67, 118, 253, 244, 35, 152, 85, 90, 3, 7, 58,
            124, 8, 13, 40, 141, 129, 184, 133, 229, 33, 98, 153, 134, 46, 163, 239,
            49, 60, 26, 218, 23, 6, 232, 25, 103, 72, 199, 178, 36, 233, 80, 79,
            111, 95, 20, 91, 81, 250, 142, 110, 161, 157, 165, 238, 212, 202, 154, 104,
            17, 155, 86, 190, 55, 99, 101, 27, 236, 196, 209, 87, 237, 38, 167, 216,
            126, 24, 164, 28, 59, 215, 71, 132, 223, 128, 183, 125, 230, 242, 156, 53,
            191, 121, 169, 1, 113, 201, 243, 127, 179, 194, 75, 117, 61, 34, 177, 122,
            255, 15, 195, 100, 135, 226, 84, 172, 145, 207, 123, 245, 30, 93, 188, 219,
            231, 94, 64, 115, 254, 221, 82, 73, 240, 159, 31, 83, 116, 52, 227, 68,
            175, 9, 120, 234, 65, 62, 138, 11, 119, 56, 109, 225, 42, 48, 70, 139,
            189, 140, 222, 105, 205, 37, 206, 214, 150, 66, 32, 92, 88, 149, 246, 106,
            180, 96, 200, 249, 148, 174, 19, 185, 54, 181, 78, 251, 235, 39, 44, 220,
            14, 16, 151, 224, 198, 76, 22, 176, 114, 108, 217, 41, 0, 160, 51, 137
        )
        /**
         * Built on first access by unpackStrings. Its nine slots match the cache size below.
         */
        private val decodedNames: Array<String?> by lazy { unpackStrings(9, "", 3, 52, "", 6, 37, intArrayOf(30, 26, 94, 20, 113, 96, 57)) }
        /**
         * Starts empty. decryptString fills a slot the first time that slot is requested and
         * returns the stored string afterwards.
         */
        private val decodedCache: Array<String?> = arrayOfNulls<String>(9)
        
        /**
         * Binds this companion's pool, cache, table and mask, so callers supply only index, seed
         * and key. The slot is the low 16 bits of index xor key xor mask.
         */
        private fun decodeString(index: Int, seed: Int, key: Int): String =
            decryptString(decodedNames, decodedCache, keys, 0xffffee70L.toInt(), index, seed, key)
    }
    
    /**
     * Requires the exact same runtime class, so a subclass or superclass instance is never equal.
     * It compares the own fields and every inherited one.
     */
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as DiffBlockMarkHighlighterModel
        
        if (changeId != other.changeId) return false
        if (isIgnored != other.isIgnored) return false
        if (isEmptyRange != other.isEmptyRange) return false
        if (isEOF != other.isEOF) return false
        if (type != other.type) return false
        if (layer != other.layer) return false
        if (isExactRange != other.isExactRange) return false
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
     * Folds the same fields as equals, in the same order, with multiplier 31, and a null
     * contributes 0. Starting from 0, changeId 0L gives 0, and isIgnored true (hash 1231) then
     * gives 0*31+1231 = 1231.
     */
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + changeId.hashCode()
        __r = __r*31 + isIgnored.hashCode()
        __r = __r*31 + isEmptyRange.hashCode()
        __r = __r*31 + isEOF.hashCode()
        __r = __r*31 + type.hashCode()
        __r = __r*31 + layer.hashCode()
        __r = __r*31 + isExactRange.hashCode()
        __r = __r*31 + documentVersion.hashCode()
        __r = __r*31 + isGreedyToLeft.hashCode()
        __r = __r*31 + isGreedyToRight.hashCode()
        __r = __r*31 + isThinErrorStripeMark.hashCode()
        __r = __r*31 + if (textToHighlight != null) textToHighlight.hashCode() else 0
        __r = __r*31 + if (textAttributesKey != null) textAttributesKey.hashCode() else 0
        __r = __r*31 + id.hashCode()
        __r = __r*31 + properties.hashCode()
        __r = __r*31 + start.hashCode()
        __r = __r*31 + end.hashCode()
        return __r
    }
    
    /**
     * Prints a header line, then one label and value per field inside an indented block. Each
     * label is decoded from PrintDecoder's pool.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println(Decoder.decode(2063566080 + 27306, -2063566080 - 23432, 42535124711450L.toInt()))
        printer.indent {
            // One key serves every label lookup below. Only index and seed change from call to
            // call.
            val labelKey = 52557821086645L.toInt()
            print(PrintDecoder.decode(-306310590 - -3260, 306310590 - 20065, labelKey)); changeId.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3259, -306310590 - -15824, labelKey)); isIgnored.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3258, -306310590 - -11681, labelKey)); isEmptyRange.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3257, 306310590 - 2247, labelKey)); isEOF.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3256, 306310590 - 11083, labelKey)); type.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3255, 306310590 - 1703, labelKey)); layer.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3254, -306310590 - -20479, labelKey)); isExactRange.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3253, -306310590 - -373, labelKey)); documentVersion.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3252, -306310590 - -27831, labelKey)); isGreedyToLeft.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3251, -306310590 - -15896, labelKey)); isGreedyToRight.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3250, -306310590 - 2045, labelKey)); isThinErrorStripeMark.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3249, -306310590 - 1838, labelKey)); textToHighlight.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3248, -306310590 - -25303, labelKey)); textAttributesKey.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3247, -306310590 - 892, labelKey)); id.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3246, -306310590 - -3460, labelKey)); properties.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3245, -306310590 - -3539, labelKey)); start.print(printer); println()
            print(PrintDecoder.decode(-306310590 - -3244, -306310590 - -10973, labelKey)); end.print(printer); println()
        }
        printer.print("")
    }
    
    /**
     * Reuses print with a single-line printer, so toString and print never diverge.
     */
    override fun toString(): String {
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
    
    /**
     * Holds a separate five-slot pool with its own table and mask. In this file it is used only
     * for the header line in print.
     */
    private object Decoder {
        private val mainKeys = intArrayOf(
            42, 120, 138, 139, 78, 74, 143, 250, 124, 93, 236, 251, 221, 15, 82, 58,
            208, 202, 65, 150, 66, 38, 144, 114, 41, 0, 90, 210, 76, 205, 244, 212,
            215, 190, 91, 239, 40, 223, 135, 201, 79, 140, 85, 253, 175, 151, 173, 147,
            52, 169, 182, 73, 156, 8, 132, 254, 48, 97, 174, 149, 86, 18, 126, 133,
            128, 220, 177, 53, 211, 157, 130, 180, 70, 194, 191, 61, 204, 44, 172, 158,
            229, 218, 247, 216, 25, 209, 98, 35, 234, 137, 33, 198, 17, 23, 187, 134,
            21, 155, 226, 105, 71, 162, 206, 118, 122, 60, 222, 219, 92, 112, 19, 176,
            5, 1, 167, 110, 165, 88, 142, 16, 154, 24, 153, 123, 95, 63, 36, 9,
            148, 163, 4, 56, 183, 94, 171, 81, 240, 96, 188, 160, 186, 109, 107, 39,
            181, 193, 20, 127, 185, 47, 242, 54, 214, 32, 184, 233, 213, 231, 168, 197,
            103, 106, 51, 113, 57, 28, 34, 207, 2, 225, 200, 77, 255, 104, 45, 10,
            46, 55, 241, 116, 252, 12, 248, 217, 69, 230, 100, 243, 119, 30, 83, 227,
            121, 62, 75, 80, 22, 203, 145, 26, 6, 235, 164, 27, 195, 13, 3, 68,
            67, 125, 178, 192, 152, 249, 228, 246, 72, 237, 11, 170, 31, 159, 232, 136,
            29, 102, 43, 84, 87, 179, 64, 166, 37, 59, 245, 49, 189, 129, 99, 111,
            115, 117, 161, 199, 7, 131, 108, 101, 141, 196, 238, 50, 224, 89, 146, 14
        )
        private val decodedNames: Array<String?> by lazy { unpackStrings(5, "", 7, 111, "", 15, 27, intArrayOf(72, 28, 104, 8, 124, 41, 84)) }
        private val decodedCache: Array<String?> = arrayOfNulls<String>(5)
        
        fun decode(index: Int, seed: Int, key: Int): String =
            decryptString(decodedNames, decodedCache, mainKeys, 0x57b1, index, seed, key)
    }
    
    /**
     * Holds the pool of field labels used by print, with eighteen slots and its own lookup table
     * and mask.
     */
    private object PrintDecoder {
        private val printKeys = intArrayOf(
            149, 88, 238, 203, 119, 186, 81, 241, 251, 111, 233, 196, 209, 65, 7, 206,
            2, 188, 213, 239, 57, 189, 134, 36, 104, 48, 40, 31, 171, 10, 29, 230,
            60, 27, 12, 76, 225, 56, 227, 217, 147, 240, 54, 132, 201, 45, 58, 35,
            100, 62, 126, 182, 46, 212, 131, 151, 77, 115, 95, 156, 8, 253, 166, 122,
            152, 63, 44, 245, 70, 229, 124, 107, 146, 108, 190, 0, 210, 199, 191, 16,
            145, 187, 39, 161, 179, 97, 5, 127, 37, 175, 110, 181, 61, 32, 160, 74,
            235, 176, 255, 224, 140, 236, 41, 1, 120, 153, 133, 80, 178, 249, 244, 136,
            226, 167, 59, 237, 162, 214, 114, 118, 18, 75, 47, 231, 158, 141, 86, 150,
            13, 163, 205, 207, 90, 197, 139, 194, 137, 211, 200, 4, 170, 103, 195, 143,
            221, 64, 183, 89, 113, 148, 246, 22, 168, 222, 99, 159, 17, 218, 248, 101,
            174, 142, 157, 78, 184, 106, 242, 216, 3, 30, 68, 204, 72, 123, 219, 26,
            192, 23, 144, 177, 121, 85, 138, 53, 87, 215, 52, 98, 173, 198, 11, 82,
            180, 66, 79, 165, 252, 33, 250, 172, 125, 43, 69, 164, 130, 247, 116, 193,
            228, 254, 208, 21, 112, 93, 202, 128, 71, 102, 42, 73, 14, 9, 109, 243,
            155, 185, 28, 6, 105, 135, 49, 51, 220, 94, 55, 92, 67, 117, 84, 129,
            25, 24, 50, 154, 232, 169, 34, 234, 83, 20, 19, 96, 91, 15, 38, 223
        )
        private val decodedNames: Array<String?> by lazy { unpackStrings(18, "", 9, 105, "", 8, 49, intArrayOf(82, 120, 114, 94, 48, 5, 75)) }
        private val decodedCache: Array<String?> = arrayOfNulls<String>(18)
        
        fun decode(index: Int, seed: Int, key: Int): String =
            decryptString(decodedNames, decodedCache, printKeys, 0xffff954aL.toInt(), index, seed, key)
    }
}

/**
 * Builds the encrypted string pool: each data string holds length-prefixed chunks,
 * every chunk XOR-masked with its part key and a 7-step cyclic mask.
 */
private fun unpackStrings(
    count: Int,
    first: String, firstLength: Int, firstKey: Int,
    second: String, secondLength: Int, secondKey: Int,
    mask: IntArray
): Array<String?> {
    // The pool is sized by count. A data string holding more chunks than count makes pool[index++]
    // throw ArrayIndexOutOfBoundsException.
    val pool = arrayOfNulls<String>(count)
    var index = 0
    // Both data strings fill the same pool, and index carries on from the first string into the
    // second.
    for ((data, initialLength, key) in listOf(Triple(first, firstLength, firstKey), Triple(second, secondLength, secondKey))) {
        // Starting at -1 makes the first increment land on 0. With initialLength 3, the first
        // chunk is chars 0..2 and pos then stops at 3. The char there is the next length, and the
        // next chunk starts at 4.
        var pos = -1
        var length = initialLength
        while (true) {
            pos++
            val chars = data.substring(pos, pos + length).toCharArray()
            for (j in chars.indices) {
                // The mask cycles with j % 7, so every caller supplies a seven-entry mask.
                chars[j] = (chars[j].code xor (key xor mask[j % 7])).toChar()
            }
            pool[index++] = String(chars).intern()
            pos += length
            // Unpacking stops once the position passes the last chunk. No length char is read
            // beyond the end of the data.
            if (pos >= data.length) break
            length = data[pos].code
        }
    }
    return pool
}

/**
 * Decrypts and caches one pooled string; even and odd characters use separate rolling keys
 * derived from the seed and the table entry picked by the first character.
 */
private fun decryptString(
    pool: Array<String?>,
    cache: Array<String?>,
    table: IntArray,
    mask: Int,
    index: Int,
    seed: Int,
    key: Int
): String {
    // Only the low 16 bits select the slot. If index xor key xor mask is 0x00010003, the slot is
    // 3. The result must fall inside the pool or indexing throws.
    val slot = (index xor key xor mask) and 0xffff
    // A cached string returns before any decoding, so each slot is decrypted at most once.
    cache[slot]?.let { return it }
    // An unfilled pool slot makes !! throw NullPointerException.
    val chars = pool[slot]!!.toCharArray()
    // The offset depends on the stored first character, so each string gets its own starting keys.
    val offset = table[chars[0].code and 0xff]
    val mixed = seed xor key
    // The low byte of seed xor key minus the offset, wrapped into 0..255. A low byte of 16 with
    // offset 40 gives -24, which wraps to 232.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
        evenKey += 256
    }
    // Bits 8..15 of seed xor key form the odd key, with the same offset and wrap as the even key.
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
        oddKey += 256
    }
    for (j in chars.indices) {
        if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits and mixes in the decoded character just
            // written. Key 232 rotates to 29, and after a decoded 'a' (97) it becomes 29 xor 97 =
            // 124.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            // The odd positions use the same rolling update on their own key, so the two chains
            // never affect each other.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
    }
    // The decoded string is interned and stored in the cache slot, so repeat calls return the same
    // instance.
    val result = String(chars).intern()
    cache[slot] = result
    return result
}
