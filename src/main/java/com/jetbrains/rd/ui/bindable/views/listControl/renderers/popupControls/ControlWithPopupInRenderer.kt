/*
 * Renders a BeControl inside a MigLayout panel and, in edit mode, opens a popup list of further
 * BeControls just below that panel. init and setValue both register a mouse-press handler that
 * counts presses and calls createAndShowPopup on odd-numbered ones. createAndShowPopup either
 * closes the open popup or builds a new one over myList. Choosing a button in the list fires its
 * click, and choosing a toggle button flips its checked state; the subclass hook mySetItemChosen
 * then runs and the press count resets. The popup field and myClickCount are shared state between
 * these handlers and the popup callbacks, and the companion decodes the layout constraint that
 * setValue passes to add.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers.popupControls

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.components.JBList
import com.jetbrains.ide.model.uiautomation.BeAbstractButton
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeToggleButton
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdCellRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import java.awt.Dimension
import java.awt.Point
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JPanel
import net.miginfocom.swing.MigLayout

open class ControlWithPopupInRenderer(
    project: Project,
    migLayout: MigLayout,
    private val container: BeControl
) : JPanel(migLayout) {
    /**
     * Holds the popup while it is open and is null otherwise; the onClosed listener and the toggle
     * branch of createAndShowPopup both reset it.
     */
    internal var popup: JBPopup? = null

    /**
     * Backs every popup this panel opens; initPopup replaces its model, so later popups show the
     * latest values.
     */
    protected val myList: JBList<Any> = JBList()


    /**
     * Must be assigned by a subclass before any popup item is chosen, because the item-chosen
     * callback calls it unconditionally and an unset lateinit throws.
     */
    protected lateinit var mySetItemChosen: () -> Unit

    /**
     * Counts mouse presses across all attached listeners; only odd counts open or close the popup,
     * and choosing an item sets it back to 0.
     */
    private var myClickCount : Int = 0

    private val myCache = RdRendererCache(project)

    private val myCellRenderer = RdCellRenderer(project, false, arrayListOf(BeAlignment.Left))

    private fun initPopup(list: List<BeControl>?) {
        // A null list keeps the previous model, so an earlier set of values stays in the popup.
        if (list == null) return
        myList.model = JBList.createDefaultListModel<Any>(*list.toTypedArray())
        myCache.resetCounter()
        myList.cellRenderer = myCellRenderer
    }

    protected fun createAndShowPopup(controlWithPopupInRenderer: ControlWithPopupInRenderer) {
        // When the panel is disabled, presses do nothing, including closing an open popup.
        if (!isEnabled) return
        // Acts as a toggle: a press while a popup is showing cancels it and returns without
        // building a new one.
        if (popup != null) {
            popup!!.cancel()
            popup = null
            return
        }
        val builder = JBPopupFactory.getInstance().createListPopupBuilder(myList)
        popup = builder
            .setItemChoosenCallback {
                // A selectedIndex of -1 means nothing is selected, so no control is acted on, but
                // mySetItemChosen still runs and the count still resets.
                if (myList.selectedIndex >= 0) {
                    val value = myList.model.getElementAt(myList.selectedIndex) as BeControl
                    // Controls that are not buttons, and buttons of any other subtype, are only
                    // passed on to mySetItemChosen.
                    if (value is BeAbstractButton) {
                        when (value) {
                            is BeButton -> {
                                value.action.click.fire(Unit)
                            }
                            is BeToggleButton -> {
                                val ep = value.isChecked
                                ep.value = !ep.value
                            }
                        }
                    }
                }
                mySetItemChosen()
                myClickCount = 0
            }
            .setCancelCallback(ControlWithPopupInRendererCreateAndShowPopupClosure2)
            .addListener(object : JBPopupListener {
                override fun onClosed(event: LightweightWindowEvent) {
                    super.onClosed(event)
                    // Clearing the field on close lets the next odd press build a fresh popup
                    // instead of taking the cancel branch.
                    popup = null
                }
            })
            .setMinSize(Dimension(controlWithPopupInRenderer.width, -1))
            .createPopup()

        // Offsetting by the panel's height anchors the popup's top-left at the panel's bottom-left
        // corner, so it opens directly beneath the control.
        val point = Point(0, controlWithPopupInRenderer.height)
        popup?.show(RelativePoint(controlWithPopupInRenderer, point))
    }

    protected fun init(model: BeControl, editor: Boolean, clickCount: Int, values: List<BeControl>?) {
        // Enabled state and tooltip are copied even when the method returns early below.
        this.isEnabled = model.enabled.value
        this.toolTipText = model.tooltip.value

        if (!editor) return
        if (!this.isEnabled) return
        // A null visibility (valueOrNull) is not equal to Visible, so the popup is also left
        // unwired in that case.
        if (container.visible.valueOrNull != ControlVisibility.Visible) return

        initPopup(values)

        // Each call to init adds another press listener to this panel.
        this.addMouseListener(object : MouseAdapter() {
            override fun mousePressed(e: MouseEvent?) {
                myClickCount++
                if (myClickCount % 2 == 0) return

                createAndShowPopup(this@ControlWithPopupInRenderer)
            }
        })
    }

    protected open fun setValue(value: BeControl, settings: RdCellSettings) {
        // Clears the previous cell content first, because the same panel is reused to render each
        // new value.
        this.removeAll()
        val enabled = value.enabled.value
        val c = myCache.getComponent(value, null, settings)
        // The cached component is obtained before resetCounter is called.
        myCache.resetCounter()

        // Presses are wired only when all three conditions hold: the cell is an editor, the
        // control is enabled, and its container is Visible.
        if (settings.isEditor && enabled && container.visible.valueOrNull == ControlVisibility.Visible) {
            val listener = object : MouseAdapter() {
                override fun mousePressed(e: MouseEvent?) {
                    myClickCount++
                    if (myClickCount % 2 == 0) return

                    createAndShowPopup(this@ControlWithPopupInRenderer)
                }
            }

            // For a JPanel, the listener goes on each direct child rather than on the panel
            // itself, and deeper descendants get none; any other component receives it directly.
            if (c is JPanel) {
                for (comp in c.components) {
                    comp.addMouseListener(listener)
                }
            } else {
                c.addMouseListener(listener)
            }
        }

        // The constraint passed to add is decoded by decryptString from its three numeric
        // arguments.
        this.add(c, decryptString(-907528680 - -(-10572).toChar().code, -907397610 + -(-10542).toChar().code,
            100099415252142L.toInt()))
    }

    companion object {
        /**
         * Lazy, so the table is unpacked only on the first decryptString call.
         */
        private val encryptedStrings by lazy { unpackStrings() }
        /**
         * Caches decoded strings by slot; a slot outside its twelve entries throws.
         */
        private val decryptedStrings = arrayOfNulls<String>(12)
        private val keyTable = intArrayOf(109, 150, 241, 35, 213, 81, 226, 36, 222, 204, 106, 158, 97, 135, 180, 134, 217, 94,
            174, 99, 74, 129, 49, 111, 188, 5, 194, 40, 237, 202, 255, 151, 214, 17, 19, 88, 28, 6, 199, 10, 45, 58, 142,
            117, 87, 200, 216, 69, 122, 32, 239, 82, 184, 192, 223, 21, 187, 104, 230, 168, 238, 149, 55, 2, 120, 114,
            170, 103, 24, 96, 101, 169, 93, 138, 221, 248, 133, 127, 159, 249, 95, 77, 182, 153, 7, 75, 210, 37, 16,
            130, 208, 198, 78, 183, 139, 34, 197, 76, 176, 186, 190, 71, 89, 92, 189, 13, 14, 121, 51, 66, 73, 91, 243,
            227, 166, 196, 20, 86, 231, 48, 67, 83, 218, 63, 156, 137, 254, 54, 1, 68, 98, 128, 110, 242, 211, 233,
            172, 84, 253, 206, 145, 33, 244, 132, 201, 25, 64, 219, 205, 140, 47, 185, 155, 126, 112, 41, 42, 250, 56,
            136, 90, 60, 164, 141, 161, 147, 157, 27, 181, 148, 228, 30, 53, 116, 146, 234, 123, 152, 80, 246, 235, 46,
            131, 31, 59, 26, 167, 252, 39, 79, 29, 62, 3, 0, 143, 102, 118, 9, 154, 15, 107, 236, 171, 61, 178, 193, 65,
            224, 100, 220, 165, 245, 43, 72, 247, 52, 207, 85, 203, 251, 160, 209, 212, 38, 195, 179, 70, 22, 162, 215,
            50, 23, 4, 163, 125, 119, 191, 177, 8, 144, 18, 225, 229, 124, 173, 175, 232, 11, 44, 113, 105, 115, 108,
            12, 57)

        // Fills the encoded string table from two length-prefixed blobs, each chunk xor-masked per position.
        private fun unpackStrings(): Array<String?> {
            val encryptedStrings = arrayOfNulls<String>(12)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            // The first chunk has a fixed length, and each later length is read from the character
            // that follows the previous chunk.
            var chunkLength = 15
            // Starts at -1 so the increment at the top of the loop skips over each length
            // character before the chunk is read.
            var position = -1
            var blobKey = 53
            var lastBlob = false
            while (true) {
                position++
                val chunk = blob.substring(position, position + chunkLength).toCharArray()
                for (i in chunk.indices) {
                    val mask = when (i % 7) {
                        0 -> 35
                        1 -> 120
                        2 -> 23
                        3 -> 23
                        4 -> 81
                        5 -> 117
                        else -> 17
                    }
                    // Each character is XORed with the blob key combined with a mask that repeats
                    // every seven positions.
                    chunk[i] = (chunk[i].code xor (blobKey xor mask)).toChar()
                }
                encryptedStrings[count++] = String(chunk).intern()
                position += chunkLength
                if (position < blobLength) {
                    chunkLength = blob[position].code
                    continue
                }
                // After the first blob runs out, the loop switches once to a second blob with its
                // own chunk length and key, then stops.
                if (lastBlob) break
                blob = ""
                blobLength = blob.length
                chunkLength = 9
                position = -1
                blobKey = 65
                lastBlob = true
            }
            return encryptedStrings
        }

        // Decodes an entry of the string table on first use and caches the result.
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Combines the three inputs and keeps the low 16 bits to pick the table slot, which
            // must land below 12.
            val slot = (index xor key xor -28566) and 65535
            if (decryptedStrings[slot] == null) {
                val chars: CharArray = encryptedStrings[slot]!!.toCharArray()
                val first = chars[0].code and 255
                // The low byte of the first encoded character picks a shift from keyTable, with
                // 240 used when that byte is beyond the table.
                val shift = if (first < keyTable.size) keyTable[first] else 240
                val mixed = seed xor key
                var evenKey = (mixed and 255) - shift
                // Wraps a negative difference back into the range 0..255.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 65535) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (evenKey xor chars[i].code).toChar()
                        // Rotates the 8-bit key right by 3, then XORs in the just-decoded
                        // character, so each even position's key depends on the text before it.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 255
                    } else {
                        chars[i] = (oddKey xor chars[i].code).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 255
                    }
                }
                // Interned and cached, so later calls for the same slot skip decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
