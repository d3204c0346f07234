/*
 * Keeps an ordered, observable list of rules for one control's optional value and writes a
 * combined result into the control's validation result. The result is recomputed when the value
 * changes, when the control is re-enabled, when a rule is added or removed, and when the control's
 * revalidate signal fires. Disabling the control resets the result to passed with an empty
 * message. A missing value yields an error whose message is decoded and cached by the companion
 * object.
 */
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControlWithValidation
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationRulesClosure3

class ValidationRules<ControlType: BeControlWithValidation, T : Any>(
	private val controlWithValidation: ControlType,
	private val getValue: (ControlType) -> IOptProperty<T>,
	lifetime: Lifetime
) {
	/**
	 * Rule order matters: among results of the same severity, the earliest failing rule's message
	 * is the one shown.
	 */
	var Rules: ViewableList<IValidationRule<T>> = ViewableList()

	init {
		val property = getValue(controlWithValidation)

		property.advise(lifetime) { newText -> validate(true, newText, controlWithValidation.validationResult) }
		// Disabling the control clears any error, and re-enabling it validates the current value.
		controlWithValidation.enabled.advise(lifetime) { v ->
			if (!v) {
				controlWithValidation.validationResult.set(ValidationResult(ValidationStates.validationPassed, ""))
			}
			else {
				validate(true, getValue(controlWithValidation).valueOrNull, controlWithValidation.validationResult)
			}
		}

		// The kind and position of the change are ignored; any add or remove revalidates against
		// the whole list.
		Rules.adviseAddRemove(lifetime) { addRemove: AddRemove, index, item ->
			validate(true, getValue(controlWithValidation).valueOrNull, controlWithValidation.validationResult)
		}
		controlWithValidation.revalidate.advise(lifetime, ValidationRulesClosure3(this, controlWithValidation))
	}

	/**
	 * Runs every rule, guarded ones included, against the control's current value.
	 */
	fun validate() = validate(true, getValue(controlWithValidation).valueOrNull, controlWithValidation.validationResult)

	/**
	 * When canBeGuarded is false, rules with shouldBeGuarded set are skipped; every caller shown
	 * passes true, so all rules run.
	 */
	private fun validate(canBeGuarded: Boolean, textValue: T?, textBoxValidationResult: IOptProperty<ValidationResult>) {
		if (textValue == null) {
			// A null value becomes an error at once and no rule is consulted.
			textBoxValidationResult.set(ValidationResult(ValidationStates.validationError, decryptString(1083622221, -1083618180, -1083637070)))
			return
		}

		// Trace: rules returning warning, error, warning give error, because the first warning is
		// replaced by the error and the later warning cannot replace an error.
		var result = ValidationResult(ValidationStates.validationPassed, "")

		for (validationRule in Rules) {
			if (canBeGuarded || !validationRule.shouldBeGuarded) {
				val resultText = validationResult(textValue, validationRule)

				// If result is null - it's OK.
				if (resultText != null) {
					if (result.state == ValidationStates.validationPassed) {
						result = resultText
					}
					// An error still replaces an earlier warning
					else if (result.state == ValidationStates.validationWarning && resultText.state == ValidationStates.validationError) {
						result = resultText
					}
				}
			}
		}

		textBoxValidationResult.set(result)
	}


	/**
	 * A rule signals success by returning null; any returned text becomes a result carrying that
	 * rule's own state.
	 */
	private fun validationResult(text: T, validationRule: IValidationRule<T>): ValidationResult? {
		val s = validationRule.validate(text)
		return s?.let { ValidationResult(validationRule.state, s) }
	}

	private companion object {
		/**
		 * Looked up by the low byte of a stored string's first character; the value read is
		 * subtracted from both key bytes in decryptString.
		 */
		private val SUBSTITUTION = intArrayOf(
			187, 110, 84, 192, 35, 149, 31, 150, 181, 41,
			145, 213, 132, 152, 241, 13, 40, 252, 158, 197,
			96, 74, 199, 143, 22, 128, 78, 180, 133, 215,
			147, 225, 174, 154, 142, 219, 104, 57, 61, 99,
			30, 102, 126, 29, 28, 183, 162, 208, 182, 18,
			121, 88, 60, 119, 194, 108, 217, 231, 72, 209,
			167, 214, 205, 189, 200, 25, 237, 48, 17, 134,
			164, 20, 94, 65, 212, 103, 49, 251, 37, 239,
			146, 106, 86, 191, 107, 123, 113, 242, 97, 125,
			92, 16, 221, 229, 244, 178, 38, 216, 100, 89,
			85, 118, 109, 21, 6, 136, 56, 155, 243, 156,
			127, 4, 160, 220, 114, 165, 224, 140, 169, 153,
			115, 19, 250, 206, 73, 173, 253, 11, 238, 166,
			36, 42, 79, 185, 151, 26, 66, 139, 255, 211,
			227, 254, 124, 148, 112, 39, 230, 105, 168, 33,
			3, 44, 141, 43, 245, 24, 0, 83, 54, 76,
			27, 130, 122, 63, 234, 204, 53, 15, 193, 47,
			232, 116, 46, 81, 176, 203, 55, 117, 95, 179,
			188, 7, 161, 75, 228, 70, 195, 50, 68, 45,
			172, 52, 198, 159, 87, 69, 9, 111, 120, 246,
			222, 144, 129, 138, 186, 93, 240, 10, 202, 135,
			248, 59, 32, 223, 171, 196, 184, 233, 71, 62,
			2, 67, 247, 236, 137, 163, 101, 90, 1, 235,
			157, 207, 8, 201, 91, 98, 12, 34, 77, 170,
			80, 51, 177, 210, 190, 14, 249, 218, 82, 175,
			58, 226, 131, 23, 64, 5
		)
		/**
		 * Fills the five slots from two blobs, and the second blob starts writing at the slot
		 * after the first blob's last string.
		 */
		private val encryptedStrings: Array<String?> by lazy {
			val strings = arrayOfNulls<String>(5)
			// Two packed blobs of chunks; every chunk after the first is prefixed by its length
			val count = unpack("", 7, 65, strings, 0)
			unpack("", 8, 120, strings, count)
			strings
		}
		private val decryptedStrings: Array<String?> = arrayOfNulls(5)

		/**
		 * The per-character key repeats every seven characters within a chunk.
		 */
		private fun chunkKey(position: Int): Int = when (position % 7) {
			0 -> 16
			1 -> 82
			2 -> 119
			3 -> 11
			4 -> 90
			5 -> 29
			else -> 57
		}

		/**
		 * Each chunk's characters are XORed with mask XOR chunkKey of their offset. The character
		 * after a chunk gives the next chunk's length, and the return value is the next free slot.
		 */
		private fun unpack(blob: String, firstLength: Int, mask: Int, out: Array<String?>, start: Int): Int {
			var count = start
			var length = firstLength
			var pos = -1
			while (true) {
				pos++
				val chars = blob.substring(pos, pos + length).toCharArray()
				for (k in chars.indices) {
					chars[k] = (chars[k].code xor (mask xor chunkKey(k))).toChar()
				}
				out[count++] = String(chars).intern()
				pos += length
				if (pos >= blob.length) {
					return count
				}
				length = blob[pos].code
			}
		}

		private fun decryptString(id: Int, keySeed: Int, salt: Int): String {
			// Only the low 16 bits of the mixed value are used as the slot index.
			val index = (id xor salt xor 0xffffc1fe.toInt()) and 0xffff
			decryptedStrings[index]?.let { return it }
			val chars = encryptedStrings[index]!!.toCharArray()
			val shift = SUBSTITUTION[chars[0].code and 0xff]
			val mixed = keySeed xor salt
			// The two key bytes come from the low and second bytes of keySeed XOR salt, each
			// lowered by shift and wrapped back into 0..255.
			var evenKey = (mixed and 0xff) - shift
			if (evenKey < 0) {
				evenKey += 256
			}
			var oddKey = ((mixed and 0xffff) ushr 8) - shift
			if (oddKey < 0) {
				oddKey += 256
			}
			// Even and odd positions use separate keys. After each character, its key is rotated
			// right by three bits within a byte and XORed with the decoded character.
			for (pos in chars.indices) {
				if (pos % 2 == 0) {
					chars[pos] = (chars[pos].code xor evenKey).toChar()
					evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
				}
				else {
					chars[pos] = (chars[pos].code xor oddKey).toChar()
					oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
				}
			}
			// The decoded string is cached, so later calls with the same index skip decoding.
			val decoded = String(chars).intern()
			decryptedStrings[index] = decoded
			return decoded
		}
	}
}
