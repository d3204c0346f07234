/*
 * Collects editor, document and clipboard steps into one RdPatch, together with the version each
 * touched object must have before the patch and the version it has after. Callers push steps in
 * order. RdFeatureStep editor steps go to a separate feature list, and every other step goes to
 * the change list, each in push order. Expected versions keep the first value seen per key, while
 * updated versions keep the last. build() turns the version maps into parallel key and value
 * lists, and messages for failed preconditions come from a cached string table in the companion
 * object.
 */
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.editor.createModelCaretState
import com.jetbrains.rd.ide.model.RdCaretStateSnapshot
import com.jetbrains.rd.ide.model.RdClipboardChange
import com.jetbrains.rd.ide.model.RdDocumentChangeBase
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentVersion
import com.jetbrains.rd.ide.model.RdEditorChange
import com.jetbrains.rd.ide.model.RdEditorVersion
import com.jetbrains.rd.ide.model.RdFeatureStep
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchStep
import com.jetbrains.rd.ide.model.RdTransparentEditorChange
import com.jetbrains.rd.ide.model.TextControlId

class PatchBuilder {
  private val changes = mutableListOf<RdPatchStep>()
  private val features = mutableListOf<RdPatchStep>()

  /**
   * Every write to the expected maps uses putIfAbsent, so the first old version pushed for a key
   * stays as the baseline. A later step that reports a newer old version does not replace it.
   */
  private val expectedDocumentVersions = mutableMapOf<RdDocumentId, RdDocumentVersion>()
  private val expectedEditorVersions = mutableMapOf<TextControlId, RdEditorVersion>()
  /**
   * Written only when a step really changes the editor version, and by plain assignment. Example:
   * pushing 3→4 and then 4→5 for one editor leaves expected 3 and updated 5.
   */
  private val updatedEditorVersions = mutableMapOf<TextControlId, RdEditorVersion>()
  private val updatedDocumentVersions = mutableMapOf<RdDocumentId, RdDocumentVersion>()

  private var initialCaretStateHint: RdCaretStateSnapshot? = null
  private var expectedClipboardVersion: Int? = null
  private var updatedClipboardVersion: Int? = null

  /**
   * Also stores primaryEditor, which pushDocumentStep reads for the caret-shift flag, so document
   * steps see that flag only after this call. Versions are stored only if no earlier push recorded
   * them, but the caret hint is replaced on every call.
   */
  fun pushInitialSelectionHintAndEditorVersion(
    editorId: TextControlId,
    editor: Editor,
    editorVersion: RdEditorVersion,
    documentVersion: RdDocumentVersion,
  ) {
    primaryEditor = editor

    val caretState = editor.caretModel.createModelCaretState()
    expectedEditorVersions.putIfAbsent(editorId, editorVersion)
    expectedDocumentVersions.putIfAbsent(editorId.documentId, documentVersion)
    initialCaretStateHint = RdCaretStateSnapshot(caretState, editorId)
  }

  fun pushEditorStep(
    step: RdEditorChange,
    oldVersion: RdEditorVersion,
    newVersion: RdEditorVersion,
    documentVersion: RdDocumentVersion,
  ): PatchBuilder {
    expectedEditorVersions.putIfAbsent(step.editorId, oldVersion)
    expectedDocumentVersions.putIfAbsent(step.editorId.documentId, documentVersion)

    // An editor step that moves the editor version must be an RdTransparentEditorChange, otherwise
    // require throws IllegalArgumentException. Steps with equal versions add nothing to
    // updatedEditorVersions.
    if (oldVersion != newVersion) {
      require(step is RdTransparentEditorChange) {
        decryptString(1685298060 - 22394, 1685298060 - 38663, 28186185096440L.toInt())
      }

      updatedEditorVersions[step.editorId] = newVersion
    }

    // The version bookkeeping above applies to feature steps too. Only the list they land in
    // differs.
    when (step) {
      is RdFeatureStep -> pushFeatureStep(step)
      else -> pushChangeStep(step)
    }

    return this
  }


  fun pushDocumentStep(
    step: RdDocumentChangeBase,
    oldVersion: RdDocumentVersion,
    newVersion: RdDocumentVersion,
  ): PatchBuilder {
    // A document step must move the version. An equal pair throws IllegalArgumentException before
    // any map is touched.
    require(oldVersion != newVersion) {
      decryptString(-2004060300 - 17697, 2004060300 + 10898, 120183778945725L.toInt())
    }

    // Read again on every document step. It is false when no primary editor was set or the editor
    // has no such user data.
    disableCaretShiftOnWhitespace = primaryEditor?.getUserData(EditorImpl.DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION) ?: false

    expectedDocumentVersions.putIfAbsent(step.documentId, oldVersion)
    updatedDocumentVersions[step.documentId] = newVersion

    pushChangeStep(step)
    return this
  }

  fun pushClipboardChange(
    change: RdClipboardChange,
    oldVersion: Int,
    newVersion: Int,
  ): PatchBuilder {
    // The first clipboard change sets the baseline. An unchanged pair leaves
    // updatedClipboardVersion as it was, which is null unless an earlier change moved it.
    if (expectedClipboardVersion == null) {
      expectedClipboardVersion = oldVersion
    }
    if (oldVersion != newVersion) {
      updatedClipboardVersion = newVersion
    }
    pushChangeStep(change)
    return this
  }

  fun pushFeatureStep(change: RdPatchStep) {
    features.add(change)
  }

  fun pushChangeStep(step: RdPatchStep) {
    changes.add(step)
  }

  /**
   * Returns null when both step lists are empty, even if versions or a caret hint were recorded.
   * The keys and values lists come from the same insertion-ordered map, so index i of one matches
   * index i of the other. An empty feature list is sent as null.
   */
  fun build(): RdPatch? {
    if (changes.isEmpty() && features.isEmpty()) return null
    return RdPatch(
      changes,
      if (features.isEmpty()) null else features,
      initialCaretStateHint,
      disableCaretShiftOnWhitespace,
      expectedDocumentVersions.keys.toList(),
      updatedDocumentVersions.keys.toList(),
      expectedDocumentVersions.values.toList(),
      updatedDocumentVersions.values.toList(),
      expectedEditorVersions.keys.toList(),
      updatedEditorVersions.keys.toList(),
      expectedEditorVersions.values.toList(),
      updatedEditorVersions.values.toList(),
      expectedClipboardVersion,
      updatedClipboardVersion
    )
  }

  private var disableCaretShiftOnWhitespace: Boolean = false
  private var primaryEditor: Editor? = null

  private companion object {
    // Per-character masks applied while unpacking the packed string data
    private val CHUNK_MASKS = intArrayOf(104, 33, 87, 80, 46, 82, 5)

    // Start values for the decryption, selected by the low byte of the first character
    private val SEED_TABLE = intArrayOf(
      70, 8, 145, 236, 139, 72, 60, 40, 133, 171, 22, 126, 91, 120, 81, 69,
      161, 104, 0, 59, 227, 13, 153, 200, 136, 143, 112, 206, 202, 135, 88, 146,
      64, 7, 84, 39, 129, 34, 28, 44, 151, 93, 194, 2, 189, 218, 234, 223,
      82, 199, 214, 231, 29, 53, 178, 119, 6, 164, 4, 33, 188, 32, 159, 37,
      144, 232, 26, 75, 130, 73, 23, 50, 239, 61, 187, 166, 27, 175, 11, 213,
      240, 76, 154, 71, 14, 150, 62, 226, 190, 132, 111, 204, 210, 255, 247, 221,
      242, 41, 196, 245, 209, 230, 167, 197, 83, 205, 80, 147, 176, 54, 68, 152,
      173, 208, 24, 96, 90, 183, 65, 110, 17, 212, 121, 1, 211, 48, 207, 18,
      127, 66, 160, 191, 156, 77, 92, 179, 43, 198, 125, 177, 87, 25, 118, 180,
      107, 131, 246, 244, 74, 89, 182, 248, 45, 155, 108, 95, 122, 100, 101, 158,
      203, 49, 116, 174, 15, 20, 86, 252, 113, 94, 16, 58, 192, 38, 181, 195,
      102, 67, 85, 169, 220, 63, 238, 117, 229, 138, 134, 51, 149, 98, 3, 10,
      224, 172, 235, 105, 137, 215, 250, 243, 109, 148, 217, 170, 52, 193, 55, 57,
      186, 124, 19, 42, 12, 115, 123, 30, 184, 222, 9, 157, 99, 35, 233, 249,
      253, 165, 47, 168, 162, 56, 216, 237, 241, 225, 142, 141, 219, 103, 128, 114,
      5, 251, 254, 106, 163, 228, 140, 21, 78, 79, 31, 185, 46, 36, 201, 97,
    )

    /**
     * Filled on first access, with one unpackStrings call continuing at the slot count returned by
     * the previous call.
     */
    private val encryptedStrings: Array<String?> by lazy {
      val strings = arrayOfNulls<String>(16)
      val count = unpackStrings("", 8, 38, strings, 0)
      unpackStrings("", 6, 17, strings, count)
      strings
    }
    /**
     * Caches each string from decryptString by slot, so the work for a slot runs at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(16)

    // Splits length-prefixed chunks out of the packed data and unmasks each one
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // After the first chunk, each chunk is preceded by one char whose code is its length. The
        // loop ends once the position reaches the end of the data.
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The mask repeats every 7 chars and is combined with the call's key before being
          // applied.
          chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits pick the slot. Both arrays hold 16 entries, so other slot values
      // would be out of range.
      val slot = (id xor seed xor 0xffff98e3.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The starting value comes from the table entry indexed by the low byte of the first char.
        // It is then subtracted from the two key bytes, wrapping into 0..255.
        val start = SEED_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - start
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - start
        if (oddKey < 0) oddKey += 256
        // Even and odd positions keep separate running keys. After each char the key is rotated
        // right by 3 within 8 bits and mixed with the decoded char, so every output depends on
        // earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so repeated calls with the same slot return the same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
