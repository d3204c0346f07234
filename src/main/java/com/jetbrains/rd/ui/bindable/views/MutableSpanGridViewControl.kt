/*
 * Builds a transparent Swing panel laid out by MigLayout from a BeMutableSpanGrid view model. bind
 * joins the model's columns into a MigLayout column string, creates the panel and subscribes a
 * closure to additions and removals in the model's item list for the given lifetime. loadElements
 * adds each element's view to the panel with MigLayout constraints built from column span and
 * sizing units, and links mnemonic labels to their target controls through labelCache. labelCache
 * is shared by both methods and is emptied at the start of each bind. Every constraint fragment
 * comes from decodeString, which decodes a slot of a lazily built table once and then returns the
 * cached copy.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeMutableSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanRowElement
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.utils.BeMarginDirection
import com.jetbrains.rd.ui.bindable.views.utils.getLabelShortcut
import com.jetbrains.rd.ui.bindable.views.utils.marginTypeToString
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import net.miginfocom.swing.MigLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

class MutableSpanGridViewControl(private val project: Project) : ViewBinder<BeMutableSpanGrid> {
    override fun bind(viewModel: BeMutableSpanGrid, lifetime: Lifetime): JComponent {
        // toInt keeps only the low 32 bits of the literal. The same key is passed to every
        // decodeString call in this method, because it takes part in both the slot lookup and the
        // character decoding.
        val key = 66485819589069L.toInt()
        // Clears label-to-target links left by an earlier bind on this instance, so a new grid
        // cannot attach a label that belongs to an old one.
        labelCache.clear()
        // The right-direction intercellSpacing margin becomes the separator between column specs,
        // so each pair of adjacent columns gets the same gap.
        val marginType = marginTypeToString(viewModel.intercellSpacing, BeMarginDirection.R)
        val marginFill = decodeString(-274166844, 274140568, key)
        val newSubMigColumns = decodeString(-274166843, 274164354, key)

        // limit = -1 means no limit, so the truncated string is never used. Each column is
        // rendered by the closure, which receives the newSubMigColumns fragment.
        val migColumns = viewModel.columns.joinToString(
                separator = " $marginType ",
                prefix = "",
                postfix = "",
                limit = -1,
                truncated = decodeString(-274166846, 274145353, key),
                transform = MutableSpanGridViewControlBindColumnsClosure(newSubMigColumns))

        // Appends the fragment only when it does not already occur anywhere in the column string.
        // The result therefore contains it at least once, and never twice because of this step.
        val cols = if (!migColumns.contains(newSubMigColumns)) {
            "$migColumns$newSubMigColumns"
        } else migColumns

        // The first argument is the layout constraint string and cols is the column constraint
        // string.
        val layout = MigLayout(decodeString(-274166845, -274162567, key), cols)

        val content = JPanel(layout)
        // The subscription lasts only as long as lifetime. The closure receives this control, the
        // margin strings, the layout and the panel, so it can add or remove row content for each
        // item.
        viewModel.items.adviseAddRemove(lifetime, MutableSpanGridViewControlBindClosure(this, viewModel, marginType, marginFill, layout, content, lifetime))
        // Non-opaque, so the parent's background shows through between cells.
        content.isOpaque = false
        return content
    }

    /**
     * Adds one row's elements to content in list order, with constraints that depend on each
     * element's position, span and sizing. If the row's content is null, it returns without adding
     * anything.
     */
    internal fun loadElements(rowElement: BeSpanRowElement, lifetime: Lifetime, content: JPanel) {
        val key = 138777370718811L.toInt()
        val elements = rowElement.content.valueOrNull ?: return

        elements.forEachIndexed { i, element ->
            val lastIndex = rowElement.content.valueOrNull?.lastIndex ?: 0
            val constraints = if (i == lastIndex) decodeString(-1612564394, -1612546652, key) else ""
            var currentConstraints = constraints
            val component = element.content.content
            // Ensures the component has an extension registered under a decoded name with type
            // BeSizingType. The closure built from this element is used only when the extension
            // has to be created.
            component.getOrCreateExtension(decodeString(-1612564393, 1612564605, key), BeSizingType::class, MutableSpanGridViewControlLoadElementsClosure1x1(element))

            // Each element gets its own view, built for the given lifetime and project.
            val view = component.getView(lifetime, project)
            if (component is BeAbstractText) {
                val shortcutIndex = component.shortcutIndex.value
                // A mnemonic is wired only when shortcutIndex is 0 or more, and only when the view
                // is a JPanel whose first child is a JLabel. Otherwise the text is shown with no
                // mnemonic.
                if (shortcutIndex >= 0 && view is JPanel) {
                    (view.components.firstOrNull() as? JLabel)?.let {
                        it.setDisplayedMnemonic(component.getLabelShortcut())
                        it.setDisplayedMnemonicIndex(shortcutIndex)
                        val target = component.target.value
                        // Only the first label registered for a target id is kept, because later
                        // labels with the same target are skipped. An empty target is never
                        // stored.
                        if (target.isNotEmpty() && !labelCache.containsKey(target)) {
                            // The entry is registered with the row's lifetime through addUnique.
                            labelCache.addUnique(lifetime, target, it)
                        }
                    }
                }
            }
            val controlId = component.controlId.value
            // Any component, text or not, whose controlId matches a cached target becomes that
            // label's labelFor. The link exists only if the label was processed earlier in this
            // bind, either earlier in this row or in an earlier row. A target placed before its
            // label stays unlinked.
            if (labelCache.containsKey(controlId)) {
                labelCache[controlId]!!.labelFor = view
            }


            // Span 1 adds nothing. Any other value appends a decoded prefix followed by the
            // number, so span 3 ends in the digit 3.
            if (element.columnSpan != 1) {
                currentConstraints += decodeString(-1612564391, -1612574451, key) + element.columnSpan
            }

            // Width comes from the element's own sizing unit. Both enum values are handled, so the
            // when needs no else.
            val horizontal = when (element.content.size.unit) {
                BeSizingType.Fill -> decodeString(-1612564390, -1612546203, key)
                BeSizingType.Fit -> decodeString(-1612564389, 1612566481, key)
            }
            // Height comes from the row's sizing unit, so all elements in one row share the same
            // vertical rule.
            val vertical = when (rowElement.size.unit) {
                BeSizingType.Fill -> decodeString(-1612564388, -1612570976, key)
                BeSizingType.Fit -> decodeString(-1612564387, 1612558394, key)
            }

            val size = horizontal + vertical
            // The horizontal and vertical parts are joined with no separator and then appended
            // after a decoded prefix.
            currentConstraints += decodeString(-1612564386, -1612547584, key) + size
            // trim(',', ' ') strips commas and spaces only at the two ends of the built string.
            // Separators inside the string are kept.
            content.add(view, currentConstraints.trim(',', ' '))
        }
    }

    /**
     * Maps a target control id to the label that names it. It is filled and read by loadElements
     * across all rows and cleared only by bind.
     */
    internal val labelCache: MutableMap<String, JLabel> = mutableMapOf()
    companion object {
        // Holds one decoded string per slot. A null slot means that slot has not been decoded yet.
        private val stringCache: Array<String?> = arrayOfNulls(16)

        // Splits the encoded blocks into length-prefixed chunks and applies the first decoding pass
        private val strings: Array<String?> by lazy {
            // Holds at most 16 entries. count advances once per chunk across both blocks.
            val decoded = arrayOfNulls<String>(16)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 9
            var position = -1
            var seed = 74
            var secondPart = false
            while (true) {
                // Skips the character at the current position. After the first chunk, that
                // character is the length character that was just read.
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var i = 0
                do {
                    // The mask pattern repeats every 7 characters. Each character is XORed with
                    // the block seed XORed with the step for its position in that pattern.
                    val step = when (i % 7) {
                        0 -> 19
                        1 -> 30
                        2 -> 59
                        3 -> 123
                        4 -> 25
                        5 -> 5
                        else -> 58
                    }
                    chars[i] = (chars[i].code xor (seed xor step)).toChar()
                    i++
                } while (i < chars.size)
                decoded[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    // The character after a chunk holds the length of the next chunk as its code.
                    chunkLength = data[position].code
                    continue
                }
                if (secondPart) break
                // the second block uses its own seed and first chunk length
                secondPart = true
                data = ""
                dataLength = data.length
                chunkLength = 2
                position = -1
                seed = 70
            }
            decoded
        }

        // Decodes one of the prepared strings on first use and caches the result
        private fun decodeString(index: Int, seed: Int, key: Int): String {
            // The result must fall in 0..15, because both arrays have 16 slots. Any other value
            // fails the array access.
            val keyIndex = (index xor key xor 0x4a0b) and 0xffff
            if (stringCache[keyIndex] == null) {
                val chars = strings[keyIndex]!!.toCharArray()
                // The first character's low byte selects an offset from the 256-entry table, so
                // strings in different slots can use different offsets.
                val offset = when (chars[0].code and 255) {
                    0 -> 236
                    1 -> 238
                    2 -> 20
                    3 -> 84
                    4 -> 204
                    5 -> 93
                    6 -> 212
                    7 -> 78
                    8 -> 50
                    9 -> 114
                    10 -> 167
                    11 -> 111
                    12 -> 32
                    13 -> 208
                    14 -> 53
                    15 -> 215
                    16 -> 132
                    17 -> 193
                    18 -> 22
                    19 -> 239
                    20 -> 90
                    21 -> 46
                    22 -> 29
                    23 -> 113
                    24 -> 152
                    25 -> 13
                    26 -> 97
                    27 -> 43
                    28 -> 16
                    29 -> 188
                    30 -> 192
                    31 -> 25
                    32 -> 67
                    33 -> 104
                    34 -> 141
                    35 -> 98
                    36 -> 11
                    37 -> 150
                    38 -> 253
                    39 -> 245
                    40 -> 82
                    41 -> 112
                    42 -> 76
                    43 -> 156
                    44 -> 233
                    45 -> 59
                    46 -> 229
                    47 -> 80
                    48 -> 94
                    49 -> 15
                    50 -> 49
                    51 -> 60
                    52 -> 243
                    53 -> 126
                    54 -> 35
                    55 -> 230
                    56 -> 119
                    57 -> 190
                    58 -> 159
                    59 -> 48
                    60 -> 107
                    61 -> 106
                    62 -> 221
                    63 -> 178
                    64 -> 52
                    65 -> 87
                    66 -> 71
                    67 -> 147
                    68 -> 177
                    69 -> 1
                    70 -> 118
                    71 -> 160
                    72 -> 100
                    73 -> 214
                    74 -> 122
                    75 -> 61
                    76 -> 63
                    77 -> 0
                    78 -> 96
                    79 -> 65
                    80 -> 166
                    81 -> 124
                    82 -> 170
                    83 -> 196
                    84 -> 210
                    85 -> 244
                    86 -> 36
                    87 -> 92
                    88 -> 12
                    89 -> 14
                    90 -> 255
                    91 -> 88
                    92 -> 5
                    93 -> 7
                    94 -> 91
                    95 -> 162
                    96 -> 183
                    97 -> 8
                    98 -> 181
                    99 -> 27
                    100 -> 174
                    101 -> 95
                    102 -> 226
                    103 -> 66
                    104 -> 199
                    105 -> 41
                    106 -> 187
                    107 -> 153
                    108 -> 231
                    109 -> 220
                    110 -> 103
                    111 -> 3
                    112 -> 248
                    113 -> 149
                    114 -> 109
                    115 -> 185
                    116 -> 191
                    117 -> 116
                    118 -> 6
                    119 -> 115
                    120 -> 10
                    121 -> 51
                    122 -> 186
                    123 -> 216
                    124 -> 75
                    125 -> 19
                    126 -> 127
                    127 -> 151
                    128 -> 247
                    129 -> 209
                    130 -> 33
                    131 -> 28
                    132 -> 21
                    133 -> 54
                    134 -> 55
                    135 -> 157
                    136 -> 134
                    137 -> 85
                    138 -> 176
                    139 -> 228
                    140 -> 168
                    141 -> 163
                    142 -> 165
                    143 -> 131
                    144 -> 40
                    145 -> 133
                    146 -> 207
                    147 -> 38
                    148 -> 184
                    149 -> 172
                    150 -> 161
                    151 -> 250
                    152 -> 249
                    153 -> 198
                    154 -> 237
                    155 -> 58
                    156 -> 139
                    157 -> 47
                    158 -> 195
                    159 -> 2
                    160 -> 175
                    161 -> 223
                    162 -> 200
                    163 -> 121
                    164 -> 146
                    165 -> 242
                    166 -> 18
                    167 -> 136
                    168 -> 155
                    169 -> 251
                    170 -> 68
                    171 -> 252
                    172 -> 39
                    173 -> 72
                    174 -> 128
                    175 -> 142
                    176 -> 129
                    177 -> 4
                    178 -> 234
                    179 -> 130
                    180 -> 99
                    181 -> 74
                    182 -> 135
                    183 -> 171
                    184 -> 201
                    185 -> 57
                    186 -> 158
                    187 -> 189
                    188 -> 235
                    189 -> 206
                    190 -> 182
                    191 -> 73
                    192 -> 227
                    193 -> 89
                    194 -> 86
                    195 -> 225
                    196 -> 140
                    197 -> 101
                    198 -> 218
                    199 -> 56
                    200 -> 123
                    201 -> 9
                    202 -> 194
                    203 -> 17
                    204 -> 219
                    205 -> 222
                    206 -> 79
                    207 -> 64
                    208 -> 217
                    209 -> 42
                    210 -> 77
                    211 -> 44
                    212 -> 203
                    213 -> 34
                    214 -> 211
                    215 -> 70
                    216 -> 110
                    217 -> 108
                    218 -> 37
                    219 -> 180
                    220 -> 148
                    221 -> 145
                    222 -> 30
                    223 -> 164
                    224 -> 69
                    225 -> 138
                    226 -> 105
                    227 -> 120
                    228 -> 144
                    229 -> 45
                    230 -> 137
                    231 -> 246
                    232 -> 213
                    233 -> 62
                    234 -> 205
                    235 -> 202
                    236 -> 26
                    237 -> 81
                    238 -> 23
                    239 -> 117
                    240 -> 241
                    241 -> 232
                    242 -> 254
                    243 -> 24
                    244 -> 169
                    245 -> 125
                    246 -> 173
                    247 -> 179
                    248 -> 240
                    249 -> 143
                    250 -> 102
                    251 -> 224
                    252 -> 31
                    253 -> 197
                    254 -> 154
                    else -> 83
                }
                // Decoding depends on both seed and key, so the same index paired with a different
                // seed or key yields different characters.
                val mixed = seed xor key
                var decoded1 = (mixed and 255) - offset
                // Subtracting the offset can go below zero, so 256 is added to wrap back into
                // 0..255. For example, a low byte of 10 with an offset of 20 gives -10, which
                // wraps to 246.
                if (decoded1 < 0) decoded1 += 256
                // The second key byte comes from bits 8 to 15 of mixed, and the same offset is
                // subtracted.
                var decoded2 = ((mixed and 65535) ushr 8) - offset
                if (decoded2 < 0) decoded2 += 256
                // Even positions use the first key byte and odd positions use the second, so the
                // two interleaved character streams are decoded independently.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor decoded1).toChar()
                        // After each character the key byte is rotated right by 3 within 8 bits
                        // and XORed with the decoded character. Each output therefore depends on
                        // every earlier character of the same parity.
                        decoded1 = ((decoded1 ushr 3) or (decoded1 shl 5) xor chars[i].code) and 255
                    } else {
                        chars[i] = (chars[i].code xor decoded2).toChar()
                        decoded2 = ((decoded2 ushr 3) or (decoded2 shl 5) xor chars[i].code) and 255
                    }
                }
                // Cached interned, so later calls for this slot return the same String instance
                // without decoding again.
                stringCache[keyIndex] = String(chars).intern()
            }
            return stringCache[keyIndex]!!
        }
    }
}
