/*
 * Builds editable text controls: plain and expandable text boxes, spinners and a path selector.
 * Each control gets beInit and, for the text boxes, an empty validation result. The property
 * overloads build a bare control first and then bind it to the property for the given lifetime.
 * The path selector adds two buttons whose labels come from decryptString, which unmasks strings
 * from packed pools and caches each one on its first use.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.intellij.util.containers.ContainerUtil
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithEditableText
import com.jetbrains.ide.model.uiautomation.BeExpandableTextBox
import com.jetbrains.ide.model.uiautomation.BeFontSize
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.UpdateSourceTrigger
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.extensions.bind
import com.jetbrains.rd.ui.bedsl.extensions.getBeLabel
import com.jetbrains.rd.ui.bedsl.pathSelectionButton
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/**
 * The box starts with a validation result that has no icon, an empty completion list, the default
 * font and camel humps off. revalidate is advised for the lifetime.
 */
fun textBox(lifetime: Lifetime, readonly: Boolean = false, instanceUid: String = "", updateSourceTrigger: UpdateSourceTrigger = UpdateSourceTrigger.TextChanged) = BeTextBox(BeTextBoxSettings(updateSourceTrigger)).apply {
    beInit(instanceUid)
    validationResult.set(ValidationResult().apply { icon.value = null })
    handledByParent.value = false
    revalidate.advise(lifetime, BeDslEditableTextTextBoxClosure2)
    completionItems.set(ArrayList())

    settings.caret.value = 0
    // This selection covers the text the box has at creation. The property overload sets it again
    // after binding.
    settings.selectionLength.value = text.value.length
    settings.readonly.value = readonly

    settings.textSettings.fontStyle.set(BeFontStyle.DEFAULT)
    settings.textSettings.fontSize.set(BeFontSize.DEFAULT)
    settings.useCamelHumps.value = false
}

fun textBoxExpandable(property: IProperty<String>, lifetime: Lifetime, instanceUid: String = "") =
    BeExpandableTextBox().apply {
        // Unlike textBox, this sets the font before beInit and binds the property directly to the
        // box's text.
        settings.fontStyle.set(BeFontStyle.DEFAULT)
        settings.fontSize.set(BeFontSize.DEFAULT)
        beInit(instanceUid)
        validationResult.set(ValidationResult().apply { icon.value = null })
        handledByParent.value = false
        revalidate.advise(lifetime, BeDslEditableTextTextBoxExpandableClosure2)
        property.bind(lifetime, text)
    }

fun textBox(
    property: IProperty<String>,
    lifetime: Lifetime,
    readonly: Boolean = false,
    instanceUid: String = "",
    updateSourceTrigger: UpdateSourceTrigger = UpdateSourceTrigger.TextChanged
): BeTextBox {
    val result = textBox(lifetime, readonly, instanceUid, updateSourceTrigger)
    property.bind(lifetime, result.text)
    // The length is recomputed after bind, so the selection covers the text the box holds now; for
    // "abc" the length is 3.
    result.settings.selectionLength.value = result.text.value.length
   return result
}



/**
 * These extensions return their receiver through apply, so they chain after a builder, as in
 * textBox(p, lt).withMonospaceFont().withReadOnly().
 */
fun BeTextBox.withMonospaceFont() = apply {
    settings.textSettings.fontStyle.set(BeFontStyle.MONOSPACE)
}

fun BeControlWithEditableText.withPlaceholder(placeholder: String) = apply {
    this.placeholder.set(placeholder)
}


fun BeTextBox.withReadOnly() = apply { settings.readonly.set(true) }


/**
 * By default the range is the whole Int range.
 */
fun spinner(min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE, instanceUid: String = "") =
    BeSpinner(min, max).apply { beInit(instanceUid) }

fun spinner(property: IProperty<Int>, lifetime: Lifetime, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE, instanceUid: String = "") =
    spinner(min, max, instanceUid).also{
        // also returns the spinner itself, not the result of bind.
        property.bind(lifetime, it.value)
    }

fun pathSelector(property: IProperty<String>, lifetime: Lifetime, instanceUid: String = "", trigger: UpdateSourceTrigger = UpdateSourceTrigger.TextChanged) : BeControl =
textBox(property, lifetime, false, instanceUid, trigger).apply {
	// Two buttons sit at the right: one selects a path and the other runs the reset-value behavior
	// with the closure as its action.
	rightActions.set(ContainerUtil.immutableList<BeButton>(
		pathSelectionButton(lifetime = lifetime, label = decryptString(-421166551, 421150534, 421145754).getBeLabel()),
		predefinedBehaviorButton(
			label = decryptString(-421166552, 421162121, 421145754).getBeLabel(),
			lifetime = lifetime,
			behavior = BeCommonBehavior.RESET_VALUE,
			action = BeDslEditableTextPathSelectorClosure1x1
		)
	))
}

// Per-position masks used while unpacking the string pools.
private val unpackMasks = intArrayOf(41, 52, 86, 9, 70, 95, 107)

// Packed string pools: the first chunk has a fixed length, each later chunk is preceded by its length.
private val packedStrings: Array<String?> by lazy { arrayOfNulls<String>(15).also {
    // The second pool is stored from the index the first pool returns, so the two pools fill
    // consecutive slots of the 15.
    val next = unpackPool("", 8, 97, it, 0)
    unpackPool("", 5, 115, it, next)
} }

/**
 * This cache fills a slot the first time decryptString asks for it. Later calls return the cached
 * string.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(15)

/**
 * The table is indexed by the low 8 bits of a packed string's first char, so it holds one entry
 * for each value from 0 to 255.
 */
private val byteShifts = intArrayOf(
    52, 189, 73, 63, 49, 221, 156, 54, 76, 78,
    191, 160, 208, 112, 213, 171, 173, 174, 46, 186,
    224, 200, 101, 253, 242, 81, 251, 29, 133, 107,
    239, 223, 83, 122, 104, 249, 190, 166, 154, 188,
    220, 119, 228, 28, 5, 178, 157, 134, 180, 82,
    34, 10, 215, 172, 184, 146, 51, 211, 21, 248,
    55, 179, 207, 103, 92, 244, 241, 4, 2, 62,
    148, 210, 16, 115, 59, 61, 129, 95, 175, 68,
    199, 50, 230, 60, 222, 185, 45, 26, 165, 195,
    58, 225, 135, 205, 11, 138, 77, 79, 238, 139,
    111, 27, 40, 121, 91, 217, 110, 38, 125, 64,
    209, 202, 118, 14, 216, 233, 39, 66, 15, 1,
    32, 74, 142, 130, 7, 192, 231, 219, 17, 168,
    37, 240, 170, 254, 105, 96, 126, 198, 36, 201,
    67, 9, 42, 30, 94, 255, 229, 182, 143, 163,
    117, 8, 212, 57, 35, 12, 113, 65, 90, 47,
    87, 152, 245, 127, 194, 23, 150, 214, 6, 140,
    41, 247, 250, 106, 114, 132, 252, 22, 18, 236,
    197, 75, 155, 93, 187, 147, 131, 196, 100, 86,
    48, 71, 169, 120, 88, 237, 206, 164, 89, 108,
    226, 218, 98, 53, 204, 234, 235, 177, 176, 124,
    137, 3, 20, 227, 84, 203, 102, 151, 128, 161,
    167, 153, 183, 123, 232, 13, 243, 33, 43, 141,
    56, 19, 99, 116, 97, 85, 246, 145, 109, 144,
    181, 24, 69, 136, 159, 80, 158, 70, 149, 25,
    162, 44, 31, 193, 72, 0
)

// Splits one pool into its chunks, unmasks each chunk and stores it from the given index on.
private fun unpackPool(pool: String, firstLength: Int, poolKey: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var chunkLength = firstLength
    // offset starts at -1 and is incremented at the top of the loop. The first chunk therefore
    // starts at 0, and each later chunk starts one past its length char. With a first length of 8,
    // chars 0 to 7 form a chunk, char 8 gives the next length and that chunk starts at 9.
    var offset = -1
    while (true) {
        offset++
        val chars = pool.substring(offset, offset + chunkLength).toCharArray()
        for (pos in chars.indices) {
            // Each char is XORed with poolKey XORed with the mask for its position modulo 7, so
            // the masks repeat every seven chars.
            chars[pos] = (chars[pos].code xor (poolKey xor unpackMasks[pos % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += chunkLength
        if (offset >= pool.length) {
            // The return value is the next free index in target.
            return count
        }
        chunkLength = pool[offset].code
    }
}

// Decodes one packed string on first use and caches it.
private fun decryptString(slotCode: Int, seedCode: Int, key: Int): String {
    // The slot is slotCode XOR key XOR a fixed constant, kept to its low 16 bits.
    val slot = (slotCode xor key xor 0xffffaebf.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        val shift = byteShifts[chars[0].code and 0xff]
        val mixed = seedCode xor key
        // The even and odd keys start from the low and second bytes of seedCode XOR key, less the
        // shift, wrapped back into 0 to 255. A low byte of 10 with a shift of 30 gives -20, which
        // becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        for (pos in chars.indices) {
            // Chars at even positions use the even key and chars at odd positions use the odd key.
            if (pos % 2 == 0) {
                chars[pos] = (chars[pos].code xor evenKey).toChar()
                // After each char, its key is rotated right by 3 within 8 bits and XORed with the
                // decoded char. A key of 1 rotates to 32. Each key therefore depends on the
                // earlier decoded chars of its parity.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
            } else {
                chars[pos] = (chars[pos].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
            }
        }
        // The decoded string is interned and stored, so this slot is decoded only once.
        decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
}
