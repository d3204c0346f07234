/*
 * Renders a BeButton model as a cell component for a list or grid view and fills that component
 * from the model. getNewInstance picks the component type from the button style and content: a
 * SimpleColoredComponent for text-like buttons, or a plain JButton for borderless buttons with
 * other content. reset fills whichever component getElement returns, by setting its text, icon,
 * colours and listeners, and then attaches the model to it as a client property. The key for that
 * property comes from decryptString, which decodes a string out of the companion's packed data the
 * first time it is asked and caches the result.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.project.Project
import com.intellij.ui.SimpleColoredComponent
import com.intellij.util.ui.JBUI
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.BeComponents
import com.jetbrains.rd.ui.bindable.views.utils.addMouseListener
import com.jetbrains.rd.ui.bindable.views.utils.labelShortcut
import com.jetbrains.rd.ui.bindable.views.utils.labelText
import com.jetbrains.rd.ui.icons.RdIconHost
import javax.swing.JButton
import javax.swing.JComponent

/**
 * Reports itself as editable, and containsEditor returns true for every BeButton, so the settings
 * passed to reset can have isEditor set.
 */
class BeButtonRenderer(private val project: Project) : RdMultiRenderer<JComponent, BeButton>() {
    override fun isEditable(): Boolean = true

    override fun containsEditor(model: BeButton): Boolean = true

    /**
     * Every style except NO_BORDER gets getNewSCCInstance(false). NO_BORDER with BeLabel or
     * BeRichText content gets getNewSCCInstance(true), and NO_BORDER with any other content gets a
     * JButton.
     */
    override fun getNewInstance(isEditor: Boolean, model: BeButton): JComponent {
        return when (model.style) {
            BeButtonStyle.DEFAULT,
            BeButtonStyle.ICON_TEXT,
            BeButtonStyle.TEXT,
            BeButtonStyle.HYBRID,
            BeButtonStyle.HYBRID_TEXT_ONLY,
            BeButtonStyle.ICON -> BeComponents.getNewSCCInstance(false)

            BeButtonStyle.NO_BORDER -> when (model.content) {
                is BeLabel -> BeComponents.getNewSCCInstance(true)

                is BeRichText -> BeComponents.getNewSCCInstance(true)

                else -> JButton()
            }
        }
    }

    override fun reset(component: JComponent?, value: BeButton, settings: RdCellSettings): JComponent {
        val content = value.content
        // The component that is filled and returned is the one getElement gives back for the
        // editor flag, not the component argument.
        val element = getElement(settings.isEditor, value)
        element.background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
        val iconHost = RdIconHost.getInstance(project)

        when (element) {
            is JButton -> {
                element.text = content.labelText
                // A negative shortcutIndex leaves the button's mnemonic as it was.
                if (content.shortcutIndex.value >= 0) element.mnemonic = content.labelShortcut

                // Clicks are wired only in editor mode, so a plain rendered cell does not react to
                // the button's action.
                if (settings.isEditor) {
                    element.addActionListener(BeButtonRendererResetClosure(value))
                }
            }
            is SimpleColoredComponent -> {
                // This when has no else branch, so other content types leave the text and icon of
                // the component untouched.
                when (content) {
                    is BeLabel -> BeLabelRenderer.resetLabel(
                        element,
                        content.labelText,
                        content.icon.value,
                        settings,
                        iconHost,
                        content.settings,
                        content.tooltip.value
                    )

                    is BeRichText -> BeRichTextRenderer.resetRichText(
                        element,
                        content.text.valueOrNull,
                        content.icon.value,
                        settings,
                        iconHost,
                        content.settings,
                        content.tooltip.value
                    )
                }

                element.apply {
                    // An enabled button uses the grid foreground for its selection and focus
                    // state; a disabled one uses the theme's disabled label colour, which also
                    // depends on whether the cell is selected.
                    foreground = if (value.enabled.value) {
                        BeGridUI.getForeground(settings.isSelected, settings.hasFocus)
                    } else
                        JBUI.CurrentTheme.Label.disabledForeground(settings.isSelected)
                    // Without opacity the background set above would not be painted behind the
                    // coloured text.
                    isOpaque = true
                }

                if (settings.isEditor) {
                    value.addMouseListener(element)
                }
            }
        }

        // Both component kinds end up carrying the BeButton, so code holding only the component
        // can read the model back through this key.
        element.putClientProperty(decryptString(-1997900010 - 373, -1997900010 - 22967, 20210118167360L.toInt()), value)

        return element
    }

    companion object {
        /**
         * Seven masks, applied in turn by character position (j % 7) while unpackStrings decodes
         * each segment.
         */
        private val SEGMENT_MASKS = intArrayOf(107, 1, 110, 96, 124, 115, 17)

        // Per-string key offset, selected by the low byte of the first encoded char.
        private val KEY_OFFSETS = intArrayOf(
            35, 112, 123, 141, 146, 124, 0, 98, 89, 122,
            206, 101, 215, 139, 24, 189, 184, 62, 58, 28,
            246, 11, 46, 74, 176, 255, 247, 200, 250, 230,
            147, 150, 8, 192, 79, 179, 94, 33, 9, 235,
            226, 232, 234, 173, 81, 37, 233, 163, 3, 125,
            245, 102, 208, 57, 86, 165, 68, 110, 127, 182,
            67, 180, 214, 166, 29, 228, 72, 143, 194, 229,
            107, 2, 100, 44, 71, 129, 224, 201, 92, 238,
            1, 138, 175, 212, 47, 84, 65, 220, 217, 248,
            52, 172, 75, 157, 76, 148, 118, 10, 70, 227,
            63, 207, 188, 190, 7, 171, 203, 219, 39, 115,
            78, 198, 18, 83, 253, 30, 213, 48, 159, 236,
            183, 85, 49, 50, 170, 161, 16, 237, 105, 195,
            23, 88, 209, 90, 34, 240, 158, 160, 128, 19,
            239, 66, 211, 162, 59, 185, 254, 133, 77, 249,
            32, 177, 142, 45, 126, 191, 168, 137, 61, 241,
            80, 144, 106, 174, 64, 27, 5, 181, 178, 151,
            225, 41, 95, 134, 111, 155, 242, 204, 135, 156,
            108, 193, 218, 120, 43, 56, 221, 36, 51, 15,
            38, 169, 167, 152, 25, 196, 82, 116, 132, 6,
            244, 109, 222, 252, 54, 99, 12, 117, 17, 130,
            42, 140, 187, 91, 93, 243, 96, 186, 55, 104,
            20, 231, 210, 103, 205, 4, 149, 87, 121, 164,
            13, 202, 223, 136, 73, 21, 113, 199, 119, 53,
            251, 131, 69, 97, 60, 31, 26, 40, 145, 14,
            22, 197, 216, 153, 154, 114
        )

        /**
         * Built on first access, which is the first decryptString call that misses the cache.
         */
        private val encryptedStrings: Array<String?> by lazy { unpackStrings() }
        /**
         * One slot per unpacked string; decryptString fills a slot on first use.
         */
        private val decryptedStrings: Array<String?> = arrayOfNulls(6)

        /**
         * Walks two blocks of length-prefixed segments. The first segment is 5 chars long in block
         * one and 10 in block two. Each char is XORed with the block key (94, then 53) combined
         * with the position's mask. After each segment, the char at the current position gives the
         * next segment's length. When a block runs out, the second block starts, and the loop ends
         * after that block.
         */
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(6)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 5
            var position = -1
            var key = 94
            var secondBlock = false
            while (true) {
                position++
                val chars = data.substring(position, position + segmentLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += segmentLength
                if (position < dataLength) {
                    segmentLength = data[position].code
                    continue
                }
                if (secondBlock) break
                data = ""
                dataLength = data.length
                segmentLength = 10
                position = -1
                key = 53
                secondBlock = true
            }
            return strings
        }

        // Decodes the string in the slot chosen by the arguments once and caches it.
        private fun decryptString(slot: Int, keyBits: Int, seed: Int): String {
            // The three arguments fold into a 16-bit index, which has to land within the six cache
            // slots.
            val index = (slot xor seed xor 0x7ee5) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val offset = KEY_OFFSETS[chars[0].code and 0xff]
                val mixed = keyBits xor seed
                // The low byte of mixed seeds the even-position key and the next byte seeds the
                // odd-position key, each reduced by offset and wrapped into 0..255. For example, a
                // low byte of 50 with offset 200 gives -150, which becomes 106.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Each char is XORed with its parity's key, and that key is then rotated right by
                // 3 within a byte and XORed with the decoded char. For example, a key of 1 rotates
                // to 32. As a result, every decoded char depends on all the earlier chars of the
                // same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning and caching mean later calls with the same arguments skip decoding and
                // return the same String instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
