/*
 * Maps protocol text-attribute key models to platform TextAttributesKey instances and caches each
 * result per model. The first register call makes every color settings page list its attribute
 * descriptors before any model key is created. Registration resolves a model's fallback chain
 * depth-first, so a fallback key exists before the key that points to it. If an existing key
 * already has a different fallback, it is kept and a warning shows both chains. The warning text
 * comes from a string table that is filled lazily through invoke.
 */
package com.jetbrains.rd.platform.daemon

import com.intellij.application.options.colors.ColorSettingsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.options.colors.ColorSettingsPage
import com.jetbrains.ide.model.highlighterRegistration.IdeaTextAttributesKey
import com.jetbrains.ide.model.highlighterRegistration.TextAttributesKeyModel

class TextAttributesKeysStorage {
  companion object {
    private val logger = Logger.getInstance(TextAttributesKeysStorage::class.java)
  }

  /**
   * Keyed by model equality, so registering an equal model again returns the same key instance.
   */
  private val keysCache = HashMap<TextAttributesKeyModel, TextAttributesKey>()

  private var preloadedPlatformKeys = false
  fun register(modelKey: TextAttributesKeyModel): TextAttributesKey {
    if (!preloadedPlatformKeys) {
      // preload platform text attribute keys
      preloadPlatformKeys()
      // The flag is set only after preloading returns, so if preloading throws, the next register
      // call tries again.
      preloadedPlatformKeys = true
    }
    return registerKeysSausage(modelKey)
  }

  private fun preloadPlatformKeys() {
    for (page in ColorSettingsPage.EP_NAME.extensions) {
      // The descriptor list is thrown away; toList only forces the enumeration, so only its side
      // effects matter.
      ColorSettingsUtil.getAllAttributeDescriptors(page).toList()
    }
  }

  private fun registerKeysSausage(model: TextAttributesKeyModel): TextAttributesKey {
    val cached = keysCache[model]
    if (cached != null) {
      return cached
    }

    // Only IdeaTextAttributesKey models carry a fallback. For example, if A falls back to B, B is
    // registered and cached first, then A is created pointing at B.
    val fallback = if (model is IdeaTextAttributesKey) {
      model.fallback?.let {
        registerKeysSausage(it)
      }
    } else null

    // createTextAttributesKey finds or creates a key by external name. A key that already has a
    // fallback is kept as is; the fallback is attached only when none is set.
    val attributeKey = if (fallback == null) TextAttributesKey.createTextAttributesKey(model.externalName) else TextAttributesKey.createTextAttributesKey(model.externalName).let {
      if (it.fallbackAttributeKey == null) TextAttributesKey.createTextAttributesKey(model.externalName, fallback) else it
    }

    // A conflict is only logged; the key keeps its earlier fallback and is cached anyway.
    if (attributeKey.fallbackAttributeKey != null && fallback != null && attributeKey.fallbackAttributeKey != fallback) {
      logger.warn(invoke(372763080 + (-6573 and 0xffff), 372894150 - (-4786 and 0xffff), 35622831568776L.toInt()) + attributeKey
        + invoke(372763080 + (-6580 and 0xffff), 372763080 + (-4016 and 0xffff), 35622831568776L.toInt()) + printKeysSausage(attributeKey)
        + invoke(372763080 + (-6579 and 0xffff), -372763080 + -(-15675 and 0xffff), 35622831568776L.toInt()) + printKeysSausage(fallback))
    }

    keysCache[model] = attributeKey

    return attributeKey
  }

  /**
   * Prints the key, a separator, then its fallback recursively, ending with a fixed terminal
   * string at null.
   */
  private fun printKeysSausage(key: TextAttributesKey?): String =
    key?.let { it.toString() + invoke(-974374380 - 5211, 974374380 + 9072, 21963488379430L.toInt()) + printKeysSausage(it.fallbackAttributeKey) }
      ?: invoke(-974374380 - 5212, -974374380 - 8708, 21963488379430L.toInt())
}

// Encoded string table, decoded lazily on first lookup
private val decodedStrings = arrayOfNulls<String?>(13)
private val encodedStrings = arrayOf<String>(
)
    private fun invoke(x: Int, y: Int, c: Int): String {
        // The low 16 bits of x xor c xor the constant choose the slot, so the same arguments
        // always reach the same cached entry.
        val stringID = (((x xor c) xor 0x6794) and 0xffff);
        if (decodedStrings[stringID] == null) {
            val chars = encodedStrings[stringID].toCharArray();
            var m = SWITCH_VALUES[(chars[0].code) and 0xff];
            var n = m;
            // Two byte states are derived from y xor c, each offset by the table entry chosen by
            // the first character.
            m = (((y xor c) and 0xff) - m) and 0xff;
            n = (((y xor c) and 0xffff) ushr 8) - n and 0xff;
            // Even and odd positions each use their own state, which is rotated right by three and
            // mixed with the decoded character.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor m).toChar();
                    m = (((m ushr 3) or (m shl 5)) xor chars[i].code) and 0xff;
                } else {
                    chars[i] = (chars[i].code xor n).toChar();
                    n = (((n ushr 3) or (n shl 5)) xor chars[i].code) and 0xff;
                }
            }
            // Interned and stored, so later calls for this slot skip decoding.
            decodedStrings[stringID] = String(chars).intern();
        }
        return decodedStrings[stringID]!!;
    }
/**
 * Holds 256 entries, so indexing by a character's low byte always stays in range.
 */
private val SWITCH_VALUES = intArrayOf(
        105, 154, 19, 197, 239, 51, 61, 200, 253, 100, 160, 98, 82, 216, 48, 66, 104, 49, 131, 132, 57, 103, 101, 127, 192, 63, 69, 22, 52, 211, 255, 44, 
        182, 117, 187, 92, 113, 147, 10, 157, 247, 140, 217, 21, 162, 79, 151, 143, 119, 229, 68, 204, 53, 6, 180, 168, 231, 95, 144, 221, 230, 233, 161, 153, 
        240, 38, 71, 25, 172, 16, 133, 4, 241, 39, 94, 124, 178, 91, 209, 81, 23, 31, 36, 86, 219, 181, 135, 14, 123, 87, 188, 96, 42, 129, 111, 67, 
        173, 244, 37, 248, 116, 73, 177, 252, 97, 78, 245, 24, 184, 237, 122, 112, 236, 208, 201, 250, 158, 2, 90, 198, 195, 203, 199, 205, 13, 150, 77, 128, 
        142, 56, 234, 80, 102, 72, 8, 65, 213, 74, 89, 30, 183, 32, 62, 167, 29, 99, 137, 7, 228, 226, 196, 110, 88, 164, 191, 232, 220, 118, 84, 235, 
        130, 85, 106, 9, 224, 17, 121, 1, 93, 45, 20, 222, 176, 193, 190, 108, 186, 227, 155, 60, 136, 179, 107, 145, 58, 55, 0, 254, 41, 207, 139, 156, 
        166, 251, 83, 33, 75, 114, 223, 138, 26, 246, 206, 170, 175, 243, 47, 148, 120, 134, 242, 3, 34, 43, 50, 12, 218, 225, 18, 146, 28, 125, 194, 174, 
        54, 141, 152, 189, 169, 5, 165, 40, 64, 212, 126, 76, 70, 171, 238, 35, 215, 149, 115, 59, 202, 11, 109, 185, 210, 15, 249, 214, 46, 159, 27, 163
    );
