/*
 * Defines a highlighter model that adds a description text and a FileAnnotationType to the base
 * HighlighterModel fields, with its own marshaller, value equality, hashing and pretty printing.
 * The companion's read and write move fields through an rd AbstractBuffer in one fixed order: the
 * twelve base fields, then description, then the type ordinal, so both sides must change together.
 * Intern keys, error text and print labels come from three lazily built EncodedStringTable
 * instances, whose entries are deciphered on first lookup and then cached. toString renders
 * through print on a single-line PrettyPrinter.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.HighlighterProperties
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel
import com.jetbrains.rd.framework.*
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * All fourteen constructor values are immutable; the twelve after type are passed straight to
 * HighlighterModel, which owns them.
 */
class FileAnnotationHighlighterModel (
	val description: String,
	val type: FileAnnotationType,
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
	//companion
	
	companion object : IMarshaller<FileAnnotationHighlighterModel> {
		/**
		 * Lets the rd serializers map this class to this marshaller when it is read or written
		 * polymorphically.
		 */
		override val _type: KClass<FileAnnotationHighlighterModel> = FileAnnotationHighlighterModel::class
		
		// Encoded strings of the model itself
		private val modelStrings by lazy { EncodedStringTable(
			6, "", 7, 90, "", 15, 118,
			intArrayOf(17, 34, 127, 28, 85, 40, 113),
			0x4350,
			intArrayOf(
				129, 21, 206, 135, 188, 138, 130, 197, 98, 27, 84, 217, 221, 192, 6, 212,
				68, 178, 96, 106, 93, 59, 216, 62, 114, 113, 238, 103, 111, 24, 19, 100,
				74, 208, 120, 22, 249, 152, 223, 122, 133, 204, 185, 31, 244, 156, 211, 252,
				145, 160, 4, 67, 210, 190, 230, 39, 202, 12, 151, 191, 183, 17, 85, 77,
				131, 83, 219, 116, 142, 7, 80, 9, 108, 200, 0, 157, 92, 10, 94, 254,
				124, 239, 95, 148, 201, 109, 32, 43, 231, 228, 88, 179, 167, 78, 207, 87,
				54, 199, 240, 205, 11, 16, 246, 51, 75, 52, 182, 76, 63, 50, 163, 248,
				237, 245, 224, 49, 227, 181, 97, 45, 161, 189, 132, 57, 53, 164, 250, 143,
				115, 26, 58, 158, 82, 222, 121, 229, 3, 112, 196, 215, 235, 105, 150, 213,
				47, 64, 242, 220, 170, 66, 36, 153, 118, 195, 110, 234, 15, 209, 184, 166,
				169, 251, 165, 125, 186, 30, 172, 18, 173, 86, 243, 25, 42, 154, 119, 56,
				14, 139, 137, 187, 134, 1, 128, 70, 194, 180, 203, 90, 255, 198, 81, 33,
				218, 44, 253, 23, 79, 61, 38, 168, 2, 65, 102, 101, 144, 141, 225, 35,
				174, 177, 20, 37, 104, 159, 214, 233, 99, 146, 34, 48, 46, 232, 123, 28,
				41, 91, 40, 155, 171, 71, 73, 149, 72, 241, 162, 13, 127, 136, 117, 89,
				107, 126, 236, 8, 55, 60, 5, 147, 176, 140, 69, 29, 193, 226, 175, 247
			)
		) }
		
		// Encoded labels of the pretty printer
		private val printStrings by lazy { EncodedStringTable(
			15, "", 9, 58, "", 8, 38,
			intArrayOf(63, 71, 100, 73, 105, 99, 3),
			0xffff87da.toInt(),
			intArrayOf(
				164, 47, 3, 31, 181, 14, 197, 49, 165, 77, 151, 231, 84, 234, 198, 61,
				220, 193, 179, 76, 163, 247, 15, 33, 129, 26, 24, 7, 18, 217, 11, 85,
				29, 195, 185, 66, 21, 107, 19, 62, 45, 105, 206, 9, 28, 91, 160, 222,
				149, 8, 103, 196, 72, 219, 140, 134, 148, 207, 153, 228, 199, 27, 238, 240,
				90, 51, 251, 2, 154, 246, 180, 200, 237, 138, 227, 201, 40, 174, 128, 112,
				178, 168, 83, 224, 110, 221, 58, 59, 44, 60, 102, 88, 80, 250, 115, 89,
				52, 175, 255, 50, 170, 161, 158, 137, 81, 152, 184, 202, 106, 71, 96, 42,
				215, 169, 54, 146, 117, 177, 144, 167, 194, 4, 188, 69, 183, 23, 132, 123,
				101, 78, 229, 209, 133, 191, 162, 141, 116, 10, 13, 204, 38, 230, 248, 155,
				30, 118, 46, 182, 143, 253, 95, 55, 22, 131, 108, 48, 120, 205, 114, 25,
				232, 111, 159, 64, 1, 0, 189, 212, 122, 94, 12, 236, 57, 109, 37, 235,
				6, 139, 92, 53, 39, 86, 166, 17, 16, 242, 135, 74, 87, 176, 36, 214,
				70, 243, 210, 254, 65, 142, 99, 121, 98, 245, 239, 35, 157, 249, 172, 187,
				171, 56, 213, 127, 150, 100, 5, 208, 68, 75, 32, 126, 211, 119, 218, 252,
				226, 63, 173, 241, 34, 43, 203, 79, 223, 82, 192, 244, 145, 233, 67, 136,
				125, 156, 130, 186, 93, 190, 147, 216, 73, 104, 20, 225, 41, 113, 97, 124
			)
		) }
		
		// Encoded strings of the marshaller
		private val marshallerStrings by lazy { EncodedStringTable(
			9, "", 3, 110, "", 6, 63,
			intArrayOf(90, 25, 29, 104, 20, 32, 40),
			0xffffedd3.toInt(),
			intArrayOf(
				207, 81, 149, 121, 152, 193, 170, 122, 63, 225, 85, 212, 164, 177, 130, 220,
				123, 27, 218, 181, 66, 180, 91, 92, 24, 11, 129, 238, 226, 191, 6, 183,
				102, 227, 12, 132, 21, 64, 30, 222, 217, 146, 126, 245, 106, 120, 160, 208,
				100, 230, 40, 51, 86, 117, 89, 37, 8, 23, 163, 199, 61, 22, 153, 34,
				108, 45, 224, 179, 141, 237, 143, 135, 80, 137, 53, 58, 67, 169, 82, 185,
				175, 26, 78, 65, 54, 246, 190, 50, 9, 36, 234, 192, 140, 157, 97, 228,
				48, 166, 115, 5, 161, 250, 84, 103, 105, 136, 216, 7, 158, 235, 139, 94,
				77, 101, 253, 38, 114, 119, 49, 194, 252, 200, 210, 150, 75, 211, 128, 229,
				116, 188, 145, 99, 68, 28, 71, 203, 107, 43, 73, 254, 19, 57, 155, 79,
				221, 76, 41, 47, 204, 176, 60, 255, 125, 74, 151, 33, 247, 17, 31, 189,
				205, 168, 134, 243, 14, 198, 59, 93, 244, 197, 127, 172, 111, 147, 232, 32,
				15, 144, 55, 182, 44, 167, 29, 148, 98, 142, 251, 195, 96, 0, 171, 233,
				209, 236, 62, 184, 223, 56, 90, 138, 16, 10, 95, 70, 240, 87, 174, 206,
				133, 165, 131, 13, 18, 1, 4, 214, 162, 113, 241, 46, 154, 25, 110, 202,
				83, 231, 39, 159, 173, 215, 35, 104, 42, 88, 156, 118, 112, 186, 3, 20,
				249, 201, 69, 178, 239, 2, 196, 248, 72, 213, 52, 187, 124, 219, 242, 109
			)
		) }
		
		/**
		 * Reads fields in exactly the order write emits them; reordering either side silently
		 * misassigns values instead of failing.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): FileAnnotationHighlighterModel  {
			// Key that selects and deciphers the encoded strings of this method
			val stringKey = 33177977452645L
			val layer = buffer.readInt()
			val isExactRange = buffer.readBool()
			// documentVersion is abstract, so the buffer carries a type tag that picks the
			// concrete reader; the cast only narrows the static type.
			val documentVersion = ctx.serializers.readPolymorphic(ctx, buffer, AbstractDocumentVersion) as AbstractDocumentVersion
			val isGreedyToLeft = buffer.readBool()
			val isGreedyToRight = buffer.readBool()
			val isThinErrorStripeMark = buffer.readBool()
			// A presence flag precedes the string; when the flag is absent the field is null.
			val textToHighlight = buffer.readNullable { buffer.readString() }
			// The intern key must name the same intern root that write uses for this field,
			// otherwise the ids written there would not resolve here.
			val textAttributesKey = buffer.readNullable { ctx.readInterned(buffer, marshallerStrings.decode(644864400 + (-17372).toChar().code, 644864400 + (-16636).toChar().code, stringKey.toInt())) { _, _ -> ctx.serializers.readPolymorphic(ctx, buffer, TextAttributesKeyModel) } }
			val id = buffer.readLong()
			// Interned like textAttributesKey, but under its own key from the same table, so
			// repeated equal properties need not be sent in full each time.
			val properties = ctx.readInterned(buffer, marshallerStrings.decode(644864400 + (-17371).toChar().code, 644864400 + (-2318).toChar().code, stringKey.toInt())) { _, _ -> HighlighterProperties.read(ctx, buffer) }
			val start = buffer.readInt()
			val end = buffer.readInt()
			val description = buffer.readString()
			// The enum arrives as its int ordinal, which is validated before indexing the values
			// array.
			val typeOrdinal = buffer.readInt()
			val types = FileAnnotationType.values()
			// With, for example, four enum values the range is 0..3; an ordinal of 4 or -1 fails
			// require and throws IllegalArgumentException with a message built from the decoded
			// pieces and types.lastIndex.
			require(typeOrdinal in 0..types.lastIndex) {
				"'" + typeOrdinal + marshallerStrings.decode(644864400 + (-17374).toChar().code, 644995470 - (-2379).toChar().code, stringKey.toInt()) +
					FileAnnotationType::class.simpleName + marshallerStrings.decode(644864400 + (-17373).toChar().code, 644995470 - (-4815).toChar().code, stringKey.toInt()) +
					types.lastIndex + "]"
			}
			// Safe to index only because require above has already bounded the ordinal.
			val type_ = types[typeOrdinal]
			return FileAnnotationHighlighterModel(description, type_, layer, isExactRange, documentVersion, isGreedyToLeft, isGreedyToRight, isThinErrorStripeMark, textToHighlight, textAttributesKey, id, properties, start, end)
		}
		
		/**
		 * Must emit the same sequence that read consumes: the base fields in HighlighterModel
		 * order, then description, then the enum.
		 */
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: FileAnnotationHighlighterModel)  {
			// Key that selects and deciphers the encoded strings of this method
			val stringKey = 104580856777273L
			buffer.writeInt(value.layer)
			buffer.writeBool(value.isExactRange)
			// Writes a type tag before the value so read can choose the concrete
			// AbstractDocumentVersion.
			ctx.serializers.writePolymorphic(ctx, buffer, value.documentVersion)
			buffer.writeBool(value.isGreedyToLeft)
			buffer.writeBool(value.isGreedyToRight)
			buffer.writeBool(value.isThinErrorStripeMark)
			buffer.writeNullable(value.textToHighlight) { buffer.writeString(it) }
			// Interned under the same key that read uses for this field
			buffer.writeNullable(value.textAttributesKey) { ctx.writeInterned(buffer, it, marshallerStrings.decode(644864400 + (-17372).toChar().code, 644864400 + (-16636).toChar().code, 33177977452645L.toInt())) { _, _, internedValue -> ctx.serializers.writePolymorphic(ctx, buffer, internedValue) } }
			buffer.writeLong(value.id)
			// The intern key is decoded with this method's own key and must resolve to the same
			// root read uses for properties.
			ctx.writeInterned(buffer, value.properties, marshallerStrings.decode(1596825810 + (-14569).toChar().code, 1596825810 + (-32244).toChar().code, stringKey.toInt())) { _, _, internedValue -> HighlighterProperties.write(ctx, buffer, internedValue) }
			buffer.writeInt(value.start)
			buffer.writeInt(value.end)
			buffer.writeString(value.description)
			// read expects an int ordinal at this position, so reordering the enum constants
			// changes what old data decodes to.
			buffer.writeEnum(value.type)
		}
	}
	//equals trait
	override fun equals(other: Any?): Boolean {
		// Identity short-circuit avoids comparing fourteen fields against itself.
		if (this === other) return true
		// Exact class comparison, not an is-check, so a plain HighlighterModel or any subclass is
		// never equal to this type.
		if (other == null || other::class != this::class) return false
		
		other as FileAnnotationHighlighterModel
		
		// Every field is compared, including the inherited ones, so equality matches hashCode
		// below field for field.
		if (description != other.description) return false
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
	//hash code trait
	override fun hashCode(): Int {
		// Standard 31-multiplier fold over the same fourteen fields equals uses; for two fields d
		// and t the result is 31*d + t.
		var __r = 0
		__r = __r*31 + description.hashCode()
		__r = __r*31 + type.hashCode()
		__r = __r*31 + layer.hashCode()
		__r = __r*31 + isExactRange.hashCode()
		__r = __r*31 + documentVersion.hashCode()
		__r = __r*31 + isGreedyToLeft.hashCode()
		__r = __r*31 + isGreedyToRight.hashCode()
		__r = __r*31 + isThinErrorStripeMark.hashCode()
		// textToHighlight is nullable; Kotlin's Any?.hashCode returns 0 for null, so no null check
		// is needed; the same holds for textAttributesKey.
		__r = __r*31 + textToHighlight.hashCode()
		__r = __r*31 + textAttributesKey.hashCode()
		__r = __r*31 + id.hashCode()
		__r = __r*31 + properties.hashCode()
		__r = __r*31 + start.hashCode()
		__r = __r*31 + end.hashCode()
		return __r
	}
	//pretty print
	override fun print(printer: PrettyPrinter)  {
		// Key that selects and deciphers the encoded strings of this method
		val stringKey = 18510259429643L
		// Prints a header line, then each field on its own indented line as label, value and
		// newline.
		printer.println(modelStrings.decode(-1049608560 - -9162, 1049608560 + 6465, stringKey.toInt()))
		printer.indent { 
			val labelKey = 19262224094105L
			// Labels come from printStrings under labelKey; their order mirrors equals, not the
			// wire order.
			print(printStrings.decode(704239110 - 452, -704239110 - 4222, labelKey.toInt())); description.print(printer); println()
			print(printStrings.decode(704239110 - 453, 704239110 - 10656, labelKey.toInt())); type.print(printer); println()
			print(printStrings.decode(704239110 - 454, 704239110 - 4757, labelKey.toInt())); layer.print(printer); println()
			print(printStrings.decode(704239110 - 447, -704239110 - -13987, labelKey.toInt())); isExactRange.print(printer); println()
			print(printStrings.decode(704239110 - 448, 704239110 - 2224, labelKey.toInt())); documentVersion.print(printer); println()
			print(printStrings.decode(704239110 - 449, -704239110 - 5160, labelKey.toInt())); isGreedyToLeft.print(printer); println()
			print(printStrings.decode(704239110 - 450, 704239110 - 1201, labelKey.toInt())); isGreedyToRight.print(printer); println()
			print(printStrings.decode(704239110 - 443, 704239110 + 2312, labelKey.toInt())); isThinErrorStripeMark.print(printer); println()
			print(printStrings.decode(704239110 - 444, -704239110 - -9686, labelKey.toInt())); textToHighlight.print(printer); println()
			print(printStrings.decode(704239110 - 445, 704239110 - 13390, labelKey.toInt())); textAttributesKey.print(printer); println()
			print(printStrings.decode(704239110 - 446, -704239110 - 9759, labelKey.toInt())); id.print(printer); println()
			print(printStrings.decode(704239110 - 439, 704239110 - 18623, labelKey.toInt())); properties.print(printer); println()
			print(printStrings.decode(704239110 - 440, -704239110 - -6171, labelKey.toInt())); start.print(printer); println()
			print(printStrings.decode(704239110 - 441, -704239110 - -13159, labelKey.toInt())); end.print(printer); println()
		}
		printer.print("")
	}
	//toString
	override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}

/**
 * Table of strings stored in encoded form. The raw data is split into chunks once;
 * each entry is deciphered on first use and cached.
 */
private class EncodedStringTable(
	size: Int,
	firstData: String,
	firstLength: Int,
	firstKey: Int,
	secondData: String,
	secondLength: Int,
	secondKey: Int,
	masks: IntArray,
	private val indexKey: Int,
	private val shifts: IntArray
) {
	/**
	 * Holds each chunk after the first unmasking pass, indexed in the order the chunks appear
	 * across both data strings.
	 */
	private val encoded = arrayOfNulls<String>(size)
	/**
	 * Per-index cache of fully decoded strings, filled lazily by decode.
	 */
	private val decoded = arrayOfNulls<String>(size)
	
	/**
	 * Splits firstData then secondData into chunks; count keeps running across both, so the second
	 * string's chunks take the indices after the first's, and size must be at least the total
	 * chunk count or the array store throws.
	 */
	init {
		var count = 0
		for ((data, startLength, key) in listOf(Triple(firstData, firstLength, firstKey), Triple(secondData, secondLength, secondKey))) {
			// Each chunk after the first is preceded by a char holding its length
			var length = startLength
			var position = 0
			while (true) {
				val chars = data.substring(position, position + length).toCharArray()
				for (j in chars.indices) {
					// The mask cycles every seven chars of the chunk position, and the data
					// string's own key is folded into every mask.
					chars[j] = (chars[j].code xor (key xor masks[j % 7])).toChar()
				}
				encoded[count++] = String(chars).intern()
				position += length
				if (position >= data.length) break
				// After the first chunk, the char at the current position gives the next chunk's
				// length and is then skipped.
				length = data[position].code
				position++
			}
		}
	}
	
	/**
	 * Returns the string at the index derived from selector and salt, deciphering it with seed and
	 * salt on the first call only.
	 */
	fun decode(selector: Int, seed: Int, salt: Int): String {
		// The index is the low 16 bits of selector xor salt xor indexKey; it must land on a filled
		// slot below size.
		val index = (selector xor salt xor indexKey) and 0xffff
		decoded[index]?.let { return it }
		// Throws NullPointerException if the index points at a slot init never filled.
		val chars = encoded[index]!!.toCharArray()
		// The low byte of the first char picks one of the 256 shifts entries, so any char yields a
		// valid position.
		val shift = shifts[chars[0].code and 0xff]
		val mixed = seed xor salt
		// Even positions start from the low byte of seed xor salt, odd positions from the next
		// byte, each reduced by shift and wrapped into 0..255; for example a low byte of 16 and a
		// shift of 40 give -24, wrapped to 232.
		var evenKey = (mixed and 0xff) - shift
		if (evenKey < 0) {
			evenKey += 256
		}
		var oddKey = ((mixed and 0xffff) ushr 8) - shift
		if (oddKey < 0) {
			oddKey += 256
		}
		for (j in chars.indices) {
			if (j % 2 == 0) {
				chars[j] = (chars[j].code xor evenKey).toChar()
				// The key is rotated right by three within eight bits and mixed with the char just
				// decoded, so each output char drives the next even-position key; odd positions
				// keep a separate chain.
				evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
			} else {
				chars[j] = (chars[j].code xor oddKey).toChar()
				oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
			}
		}
		// Interning and caching mean later lookups of the same index return the same instance
		// without repeating the work.
		val result = String(chars).intern()
		decoded[index] = result
		return result
	}
}
