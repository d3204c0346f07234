/*
 * Builds a Swing panel laid out with MigLayout from a BeSpanGrid view model. bind derives the
 * column and row constraint strings from the model's sizing units, then rebuilds the panel's
 * children whenever the item rows change. loadElements turns each cell of a row into a child view
 * and assembles that cell's constraint from its span, sizing and alignment. labelCache is shared
 * across one rebuild: a label with a mnemonic is stored under its target id, so a later control
 * with that id becomes the label's labelFor.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSpanRowElement
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.utils.BeMarginDirection
import com.jetbrains.rd.ui.bindable.views.utils.getLabelShortcut
import com.jetbrains.rd.ui.bindable.views.utils.marginTypeToString
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.ui.bindableUi.views.utils.contentHasFocusBorder
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import net.miginfocom.swing.MigLayout

class SpanGridViewControl(private val project: Project) : ViewBinder<BeSpanGrid> {
    /**
     * Maps a target control id to the mnemonic label that points at it. It is cleared before
     * binding and after each rebuild, so links never carry over from one row list to the next.
     */
    private val labelCache = mutableMapOf<String, JLabel>()
    override fun bind(viewModel: BeSpanGrid, lifetime: Lifetime): JComponent {
        val seed = 54898016872688L.toInt()
        labelCache.clear()
        val rdid = viewModel.rdid
        // The same grid id goes into every column and row constraint, tying all cells of this grid
        // to one shared name derived from the model's rdid.
        val gridId = decodeString(255114156, -255129296, seed) + rdid
        val gap = marginTypeToString(viewModel.intercellSpacing, BeMarginDirection.L)
        // Columns are joined with the left-direction intercell spacing as the gap, and Fill
        // columns also get grow. For example, a Fill column followed by a Fit column gives "[grow,
        // id] gap [id]".
        var columns = viewModel.columns.joinToString(" $gap ") { size ->
            if (size.unit == BeSizingType.Fill) "[grow, $gridId]" else "[$gridId]"
        }
        // Extra column constraint when every column only fits its content
        if (viewModel.columns.all { it.unit == BeSizingType.Fit }) {
            columns += decodeString(255114157, 255120309, seed)
        }
        // Rows follow the same scheme as columns. The result is null when items currently has no
        // value.
        var rows = viewModel.items.valueOrNull?.joinToString(" $gap ") { row ->
            if (row.size.unit == BeSizingType.Fill) "[grow, $gridId]" else "[$gridId]"
        }
        // Extra row constraint when every row only fits its content
        if (viewModel.items.valueOrNull?.all { it.size.unit == BeSizingType.Fit } == true) {
            rows += decodeString(255114154, -255130049, seed)
        }
        val panel = JPanel(MigLayout(decodeString(255114155, 255104699, seed), columns, rows))
        // Each delivered row list clears the panel and re-adds every cell. The row count is passed
        // along so loadElements can decide whether the last cell of a row wraps.
        viewModel.items.advise(lifetime) { items ->
            panel.removeAll()
            items.forEachIndexed { _, row ->
                loadElements(row, lifetime, panel, items.size)
                panel.repaint()
            }
            // Cleared after the rebuild so that labels from this list cannot attach to views from
            // the next one.
            labelCache.clear()
        }
        panel.isOpaque = false
        return panel
    }

    /**
     * Adds one row's cells to the panel in order. A label can only be linked to a control added
     * after it, because the lookup happens when the control's own cell is processed.
     */
    private fun loadElements(row: BeSpanRowElement, lifetime: Lifetime, panel: JPanel, rows: Int) {
        val seed = 101244320619492L.toInt()
        val content = row.content
        // A row whose content has no value adds nothing.
        val elements = content.valueOrNull ?: return
        elements.forEachIndexed { index, element ->
            val lastIndex = content.valueOrNull?.lastIndex ?: 0
            // The last cell of a row gets its own constraint when the grid has several rows
            val wrap = if (index == lastIndex && rows > 1) decodeString(943441860 + 248, -943441860 - 6405, seed) else ""
            // The cast throws ClassCastException for content that is not an RdBindableBase. The
            // extension stores the cell's sizing unit on the control under the given key and type.
            val control = element.content.content
            (control as RdBindableBase).getOrCreateExtension(
                decodeString(943441860 + 249, -943441860 - 13666, seed),
                BeSizingType::class
            ) { element.content.size.unit }
            val view = control.getView(lifetime, project)
            // Wire the mnemonic of a text's label and remember the label for its target control
            if (control is BeAbstractText) {
                val shortcutIndex = control.shortcutIndex.value
                // Mnemonic wiring happens only when the text has a non-negative shortcut index and
                // its view is a panel whose first child is a JLabel.
                if (shortcutIndex >= 0 && view is JPanel) {
                    val label = view.components.firstOrNull() as? JLabel
                    if (label != null) {
                        label.setDisplayedMnemonic(control.getLabelShortcut())
                        label.displayedMnemonicIndex = shortcutIndex
                        val target = control.target.value
                        // The first label registered for a target wins, and later labels naming
                        // the same target are skipped. An empty target is never cached.
                        if (target.isNotEmpty() && !labelCache.containsKey(target)) {
                            labelCache.addUnique(lifetime, target, label)
                        }
                    }
                }
            }
            val controlId = control.controlId.value
            // Connects this control to a label cached earlier in the same rebuild, so the mnemonic
            // points at this view.
            if (labelCache.containsKey(controlId)) {
                labelCache[controlId]!!.labelFor = view
            }
            // backup collects the cell constraint in this order: the wrap piece, an optional span
            // count, the sizing piece and then the alignment piece. For example, a cell with
            // columnSpan 3 appends a prefix followed by 3.
            var backup = wrap
            if (element.columnSpan != 1) {
                backup += decodeString(943441860 + 239, 943441860 - 1119, seed) + element.columnSpan
            }
            // The when covers both sizing units without an else branch, so adding a new unit would
            // stop this from compiling.
            val columnSizing = when (element.content.size.unit) {
                BeSizingType.Fit -> decodeString(943441860 + 236, 943441860 - 9182, seed)
                BeSizingType.Fill -> decodeString(943441860 + 237, 943441860 + 2219, seed)
            }
            // In a Fill row, one particular column sizing value is replaced outright and any other
            // gets a suffix appended. In a Fit row the column sizing is used unchanged.
            val sizing = when (row.size.unit) {
                BeSizingType.Fill ->
                    if (columnSizing == decodeString(943441860 + 242, -943441860 - 9045, seed)) {
                        decodeString(943441860 + 243, -943441860 + 16041, seed)
                    } else {
                        columnSizing + decodeString(943441860 + 240, 943441860 - 16284, seed)
                    }

                BeSizingType.Fit -> columnSizing
            }
            backup += decodeString(943441860 + 241, 943441860 - 11157, seed) + sizing
            // Left and Top add a piece only for Fill-sized content. Right, Bottom and Center
            // always add one, Stretch and Default add nothing, and JustifiedDefault adds one only
            // when the content has no focus border.
            backup += when (element.content.alignment) {
                BeAlignment.Left ->
                    if (element.content.size.unit == BeSizingType.Fill) decodeString(943441860 + 230, 943441860 - 13850, seed) else ""

                BeAlignment.Right -> decodeString(943441860 + 231, -943441860 - 9942, seed)
                BeAlignment.Top ->
                    if (element.content.size.unit == BeSizingType.Fill) decodeString(943441860 + 228, -943441860 - 2018, seed) else ""

                BeAlignment.Bottom -> decodeString(943441860 + 229, 943441860 - 12000, seed)
                BeAlignment.Center -> decodeString(943441860 + 234, 943441860 + 9685, seed)
                BeAlignment.Stretch,
                BeAlignment.Default -> ""

                BeAlignment.JustifiedDefault ->
                    if (!contentHasFocusBorder(element.content.content)) decodeString(943441860 + 235, 943441860 + 3490, seed) else ""
            }
            // Trimming commas and spaces from both ends removes separators left dangling by empty
            // pieces, such as an empty wrap or alignment piece.
            panel.add(view, backup.trim(',', ' '))
        }

    }

    companion object {
        /**
         * Applied by segment position modulo 7 when unmasking table segments.
         */
        private val SEGMENT_MASKS = intArrayOf(23, 123, 18, 92, 1, 82, 27)
        /**
         * Holds 256 entries, one for each value of the low byte of a table entry's first char.
         */
        private val PIVOTS = intArrayOf(
            92, 212, 210, 4, 215, 30, 157, 37, 89, 33,
            81, 188, 139, 86, 5, 117, 181, 94, 47, 10,
            232, 167, 9, 68, 158, 170, 25, 17, 249, 225,
            122, 135, 154, 202, 182, 178, 208, 101, 221, 0,
            126, 207, 109, 146, 21, 20, 76, 199, 82, 130,
            52, 238, 90, 204, 186, 226, 137, 106, 53, 26,
            206, 223, 83, 54, 27, 95, 51, 217, 110, 111,
            2, 250, 49, 36, 7, 97, 66, 245, 73, 118,
            214, 203, 77, 166, 108, 105, 179, 70, 13, 69,
            93, 114, 165, 138, 224, 15, 43, 233, 38, 222,
            142, 168, 121, 147, 98, 78, 160, 173, 216, 8,
            71, 35, 236, 39, 141, 56, 132, 60, 244, 218,
            11, 200, 227, 252, 231, 155, 176, 175, 59, 247,
            22, 201, 58, 161, 159, 148, 44, 163, 156, 194,
            192, 229, 123, 31, 28, 19, 18, 50, 180, 177,
            219, 62, 103, 67, 112, 152, 246, 235, 24, 6,
            143, 190, 99, 234, 241, 187, 74, 211, 88, 85,
            196, 164, 255, 84, 120, 228, 197, 75, 129, 100,
            251, 151, 240, 96, 115, 242, 150, 131, 45, 1,
            3, 34, 183, 48, 72, 237, 14, 46, 193, 149,
            169, 127, 40, 104, 128, 253, 243, 102, 107, 42,
            79, 144, 198, 239, 184, 32, 16, 140, 63, 171,
            174, 254, 230, 195, 119, 23, 61, 145, 55, 209,
            191, 80, 136, 213, 125, 124, 41, 189, 87, 57,
            65, 205, 91, 220, 113, 133, 185, 12, 134, 29,
            172, 162, 116, 248, 64, 153
        )
        /**
         * Caches each finished string by its index; decodeString fills it.
         */
        private val internedStrings = arrayOfNulls<String>(23)

        /**
         * Built on first access. Each blob is split into segments: the first is 9 chars long, and
         * each later one is preceded by a char whose code gives its length.
         */
        private val decodedStrings: Array<String?> by lazy {
            val decodedStrings = arrayOfNulls<String>(23)
            // Two blobs of length-prefixed segments, each segment masked with its blob's key
            var count = 0
            for ((blob, blobKey) in arrayOf("" to 88, "" to 26)) {
                var length = 9
                var offset = 0
                while (true) {
                    val segment = blob.substring(offset, offset + length).toCharArray()
                    var position = 0
                    do {
                        // Each char is XORed with both the blob key and the mask for its position.
                        segment[position] = (segment[position].code xor blobKey xor SEGMENT_MASKS[position % 7]).toChar()
                        position++
                    } while (position < segment.size)
                    decodedStrings[count++] = String(segment).intern()
                    offset += length
                    if (offset >= blob.length) {
                        break
                    }
                    // The length char is read and then skipped, so it never becomes part of a
                    // segment.
                    length = blob[offset].code
                    offset++
                }
            }
            decodedStrings
        }

        // Decrypts an entry of the string table once and caches the result
        private fun decodeString(source1: Int, source2: Int, keyVector: Int): String {
            // Kotlin's infix xor and and have equal precedence and run left to right. The three
            // values are therefore XORed first, and the result is masked to 16 bits to form the
            // table index.
            val uniqueStringId = source1 xor keyVector xor 0xffffd35e.toInt() and 65535
            // Decoding runs once per index, and later calls return the cached string.
            if (null == internedStrings[uniqueStringId]) {
                val decodedString = decodedStrings[uniqueStringId]!!.toCharArray()
                val cursor = decodedString[0].code and 255
                val pivot = PIVOTS[cursor]
                // key1 is the low byte of source2 xor keyVector minus the pivot, wrapped into
                // 0..255. For example, a byte of 10 with a pivot of 30 gives -20, which becomes
                // 236.
                var key1 = source2 xor keyVector and 255
                key1 -= pivot
                if (key1 < 0) {
                    key1 += 256
                }
                // key2 is derived the same way from the second byte, taken by shifting the low 16
                // bits right by 8.
                var key2 = (source2 xor keyVector and 65535).ushr(8)
                key2 -= pivot
                if (key2 < 0) {
                    key2 += 256
                }
                var index = 0
                while (index < decodedString.size) {
                    // Even positions use key1 and odd positions use key2. After each char, its key
                    // is rotated left by 5 within the byte and XORed with the decoded char, so
                    // each char depends on the earlier ones of the same parity.
                    if (index % 2 == 0) {
                        decodedString[index] = (decodedString[index].code xor key1).toChar()
                        key1 = ((key1 shl 5) or key1.ushr(3)) xor decodedString[index].code
                        key1 = key1 and 255
                    } else {
                        decodedString[index] = (decodedString[index].code xor key2).toChar()
                        key2 = ((key2 shl 5) or key2.ushr(3)) xor decodedString[index].code
                        key2 = key2 and 255
                    }
                    index++
                }
                // Interned so that repeated lookups share one String instance.
                val result = String(decodedString).intern()
                internedStrings[uniqueStringId] = result
            }
            return internedStrings[uniqueStringId]!!
        }
    }
}
