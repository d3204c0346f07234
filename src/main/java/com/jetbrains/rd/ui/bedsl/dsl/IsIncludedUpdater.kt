/*
 * Forwards non-null included-state changes for one element to updateIsIncluded, together with the
 * cookie and a key built once in the companion object.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie

internal class IsIncludedUpdater(private val frontendCookie: BeLocalCookie, private val element: ElementWithCheckBox) :
  Function1<Boolean?, Unit> {
  override fun invoke(it: Boolean?) {
    // A null value is dropped without any call.
    it?.let { updateIsIncluded(frontendCookie, key, element, it) }
  }

  companion object {
    // The key is stored XOR-encoded and decoded once on class load
    private val key: String = "".toCharArray().let { chars ->
      for (i in chars.indices) {
        // The mask cycles with the character position; for example, index 9 uses 9 % 7 = 2.
        val mask = when (i % 7) {
          0 -> 71
          1 -> 45
          2 -> 94
          3 -> 106
          4 -> 50
          5 -> 64
          else -> 99
        }
        chars[i] = (chars[i].code xor (8 xor mask)).toChar()
      }
      String(chars).intern()
    }
  }
}
