/*
 * Builds a popup from the model's content view, wrapped in a JLayer with key handling, and ties
 * the popup's closing and disposal to the model's result property and to the lifetime.
 * loadAndShowPopup is the entry point: loadPopup registers shortcut suppression and an Escape
 * action on the layer, then stores the popup in myPopup. The Escape action and the result listener
 * both read myPopup, so loadPopup must run before either can fire. Once the popup exists, the
 * resize and loaded signals are subscribed. The companion builds a string table lazily and caches
 * each decoded action id by slot.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Pair
import com.intellij.ui.popup.AbstractPopup
import com.jetbrains.ide.model.uiautomation.BeAbstractPopup
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ui.util.getShortcutSet
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import java.awt.event.KeyEvent
import javax.swing.AbstractAction
import javax.swing.JComponent
import javax.swing.JLayer
import javax.swing.KeyStroke

class ReflectedPopupViewControlImpl(val lifetime: Lifetime, internal val model: BeAbstractPopup, internal val project: Project) : PopupViewControl {
  /**
   * Assigned only in loadPopup; reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var myPopup: AbstractPopup

  internal val myKeyboardActions = mutableListOf<Pair<ActionListener, KeyStroke>>()

  /**
   * The key handlers are registered on the layer before the popup is built from it.
   */
  private fun loadPopup(): JBPopup {
    val view = model.content.getView(lifetime, project)
    val content = JLayer<JComponent>(view, MyLayerUISubclass())

    suppressKeyEvents(content)
    addCloseAction(content)

    myPopup = ReflectedPopupViewControlImplLoadPopupClosure(this, content)

    // Only CLOSE is handled here, so the Escape path, which sets CANCEL and cancels directly, does
    // not cancel twice.
    model.result.advise(lifetime) {
      if (it == DialogResult.CLOSE && !myPopup.isDisposed) myPopup.cancel(null)
    }

    // The popup's disposal is bound to the lifetime, so ending the lifetime tears it down even if
    // it was never closed.
    lifetime.onTermination {
      Disposer.dispose(myPopup)
    }

    return myPopup
  }

  private fun suppressKeyEvents(content: JLayer<JComponent>) {
    // The same salt goes to every decryptString call, and it feeds both the slot choice and the
    // key derivation.
    val key = 89079539005895L
    val keymaps = arrayOf(
            KeymapUtil.getActiveKeymapShortcuts(decryptString(-1917291960 - -22146, 1917291960 - 26337, key.toInt())),
            KeymapUtil.getActiveKeymapShortcuts(decryptString(-1917291960 - -22145, -1917291960 - -32157, key.toInt())),
            CommonShortcuts.getMoveUp(), CommonShortcuts.getMoveDown(),
            CommonShortcuts.getMovePageUp(), CommonShortcuts.getMovePageDown(),
            KeymapUtil.getActiveKeymapShortcuts(decryptString(-1917291960 - -22144, 1917291960 - 28677, key.toInt())),
            KeymapUtil.getActiveKeymapShortcuts(decryptString(-1917291960 - -22151, 1917291960 - 30030, key.toInt())))

    // Flattens the string presentations of every shortcut set into one list, in array order.
    val actionShortcuts = keymaps.fold(mutableListOf<String>(), { p, c -> p.addAll(c.getStringPresentation()); p })
    // getShortcutSet may return null, and in that case no suppression is registered.
    val shortcut = actionShortcuts.getShortcutSet(content, true)

    if (shortcut != null) {
      ReflectedPopupViewControlImplSuppressKeyEventsClosure1x1().registerCustomShortcutSet(shortcut, content)
    }
  }

  private fun addCloseAction(content: JComponent) {
    // Escape with no modifier keys.
    val closeShortcut = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)

    registerPopupKeyboardAction(content, closeShortcut, object : AbstractAction() {
      override fun actionPerformed(e: ActionEvent) {
        model.result.set(DialogResult.CANCEL)
        myPopup.cancel(null)
      }
    })
  }

  private fun registerPopupKeyboardAction(component: JComponent, keyStroke: KeyStroke, action: AbstractAction) {
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires whenever focus is anywhere inside the component,
    // not only on the component itself.
    component.registerKeyboardAction(action, keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
  }

  override fun loadAndShowPopup() {
    val popup = loadPopup()

    // If the popup was already disposed while loading, for instance because the lifetime ended, no
    // signal subscriptions are made.
    if (popup.isDisposed) return

    model.resize.advise(lifetime, ReflectedPopupViewControlImplLoadAndShowPopupClosure(popup))
    model.loaded.advise(lifetime, ReflectedPopupViewControlImplLoadAndShowPopupClosure2(this, popup))
  }

  // Strings are kept encrypted and decoded on first use.
  companion object {
    /**
     * Cycled by character position (j % 7) and combined by xor with the per-data key.
     */
    private val PIECE_MASKS = intArrayOf(35, 42, 20, 71, 28, 76, 71)

    private val KEY_TABLE = intArrayOf(
            221, 228, 145, 91, 10, 108, 200, 31, 106, 140,
            130, 26, 0, 152, 218, 89, 199, 33, 59, 244,
            168, 45, 125, 191, 90, 183, 201, 178, 65, 70,
            249, 101, 175, 121, 110, 114, 95, 13, 72, 174,
            193, 250, 172, 79, 63, 159, 104, 147, 116, 30,
            231, 171, 215, 61, 180, 4, 153, 56, 254, 144,
            47, 93, 211, 98, 202, 73, 83, 8, 237, 203,
            233, 57, 142, 22, 36, 82, 20, 143, 154, 32,
            227, 5, 240, 97, 184, 164, 234, 134, 66, 75,
            148, 212, 133, 109, 146, 196, 107, 113, 187, 245,
            1, 166, 7, 225, 29, 15, 40, 55, 16, 69,
            179, 111, 77, 157, 80, 50, 208, 185, 112, 169,
            127, 12, 18, 138, 68, 197, 64, 238, 123, 105,
            206, 229, 9, 223, 67, 100, 132, 24, 96, 118,
            141, 189, 39, 6, 71, 222, 34, 241, 162, 194,
            11, 135, 44, 192, 246, 207, 232, 255, 14, 49,
            210, 195, 155, 188, 23, 43, 103, 48, 99, 242,
            252, 150, 173, 60, 131, 251, 205, 137, 217, 54,
            115, 156, 38, 52, 226, 120, 81, 27, 117, 58,
            84, 186, 2, 224, 35, 21, 92, 236, 216, 190,
            239, 165, 163, 128, 136, 158, 151, 78, 170, 209,
            102, 86, 213, 85, 230, 161, 46, 76, 28, 51,
            139, 3, 94, 177, 182, 62, 88, 167, 235, 122,
            220, 25, 198, 181, 124, 42, 204, 219, 214, 253,
            41, 176, 37, 247, 160, 74, 129, 17, 149, 19,
            87, 243, 53, 119, 126, 248)

    /**
     * Cache of decoded strings, with one slot per entry in encryptedStrings.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(11)

    /**
     * Built once, on the first decryptString call that misses the cache, and each character of a
     * piece is xored with the key xor its position mask.
     */
    private val encryptedStrings: Array<String?> by lazy {
      val encryptedStrings = arrayOfNulls<String>(11)
      var count = 0
      for ((data, key) in listOf("" to 61, "" to 111)) {
        // The first piece is 7 chars long; every following piece is prefixed by its length
        var length = 7
        var start = 0
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (key xor PIECE_MASKS[j % 7])).toChar()
          }
          encryptedStrings[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          length = data[start].code
          start++
        }
      }
      encryptedStrings
    }

    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The result must fall in 0..10 or the array access throws.
      val slot = (index xor salt xor 0xffffb10c.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }

      // The !! throws NullPointerException when the slot was never filled.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // Each key byte is a byte of seed xor salt minus the shift, wrapped into 0..255; for
      // example, a byte of 10 and a shift of 30 give -20, which becomes 236.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      // Even and odd positions use separate keys. After each character, that key is rotated right
      // by 3 within 8 bits and xored with the decoded character, so every output depends on all
      // earlier characters of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }

      // Interned and cached, so later calls for the same slot return the same instance.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
