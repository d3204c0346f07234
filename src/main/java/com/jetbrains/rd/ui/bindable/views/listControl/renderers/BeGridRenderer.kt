/*
 * Renders a BeGrid model, or a single BeControl, as one reusable Swing panel for tree and table
 * cells. Each reset call clears the panel, fetches a child component for each item from the
 * per-renderer RdRendererCache, and installs a fresh MigLayout whose column or row constraints are
 * joined from the items with the intercell spacing between them. addComponent builds each child's
 * constraint text from its alignment and size. containsEditor and isCellEditable ask the same
 * cache whether content can be edited. Constraint text comes from decryptString, which reads a
 * pool unpacked lazily by unpackStrings and caches each result.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.openapi.project.Project
import com.intellij.util.ui.JBUI
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeGridElement
import com.jetbrains.ide.model.uiautomation.BeMarginType
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeUnitSize
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.GridOrientation
import com.jetbrains.rd.ui.bedsl.extensions.valueOrEmpty
import com.jetbrains.rd.ui.bindable.views.listControl.BeTree
import com.jetbrains.rd.ui.bindable.views.listControl.ITreeGridRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.ui.bindable.views.utils.BeMarginDirection
import com.jetbrains.rd.ui.bindable.views.utils.marginTypeToPx
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdclient.ui.bindableUi.views.utils.toDock
import net.miginfocom.swing.MigLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JTree

/**
 * isBackgroundVisible decides whether reset keeps or overrides the panel background. tree only
 * affects getPreferredSize, and only when it is a BeTree shown as a list.
 */
class BeGridRenderer(val project: Project, private val isBackgroundVisible: Boolean = false, private val tree: JTree? = null, ) : JPanel(
  MigLayout(decryptString(1265361998, -1265354140, -1265341884)))
  , ITreeGridRenderer<BeGrid> {

  /**
   * One cache per renderer. Both reset overloads and the editability checks go through it, and
   * resetCounter only forwards to it.
   */
  private val myCache = RdRendererCache(project)

  init {
    border = JBUI.Borders.empty(0, 0, 0, 0)
  }

  override fun resetCounter() {
    myCache.resetCounter()
  }

  override fun addUpdate(element: BeGrid, lifetime: Lifetime, update: () -> Unit) {
    // The listener is built from this renderer, the lifetime and the callback, and the
    // subscription ends when the lifetime ends.
    element.items.advise(lifetime, BeGridRendererAddUpdateClosure(this, lifetime, update))
  }

  override fun reset(component: JComponent?, value: BeGrid, settings: RdCellSettings): JComponent {
    // The same panel is reused for every cell, so old children must go before new ones are added.
    // The layout is replaced each call because the item count can differ between values.
    removeAll()

    val isHorizontal = value.orientation == GridOrientation.Horizontal
    val mig = MigLayout(decryptString(-2034774043, 2034786692, 2034778617)).apply {
      // DefaultIntercellSpacing is treated as None, so a gap appears only for an explicitly chosen
      // spacing, converted to pixels with the right-hand margin direction.
      val intercellType = if (value.intercellSpacing != BeMarginType.DefaultIntercellSpacing) value.intercellSpacing else BeMarginType.None
      val intercellSpacing = marginTypeToPx(intercellType, BeMarginDirection.R)
      // With three items and a spacing of 4 px, the result is "e1 4 e2 4 e3", where each e is what
      // the transform yields for one element. No items gives an empty string.
      val data = value.items.valueOrEmpty().joinToString(" $intercellSpacing ", transform = BeGridRendererResetRowsClosure1x1)
      // A horizontal grid lays items out as columns, and any other orientation lays them out as
      // rows.
      if (isHorizontal) setColumnConstraints(data)
      else setRowConstraints(data)
    }
    layout = mig

    (value.items.valueOrNull as? List<BeGridElement>)?.let {
      for (c in it) {
        val jComponent = myCache.getComponent(c.content, component, settings)
        // An unset visibility counts as Visible, and any other value hides the child.
        jComponent.isVisible = c.content.visible.valueOrDefault(ControlVisibility.Visible) == ControlVisibility.Visible
        addComponent(jComponent, isHorizontal, c.size)
      }
    }

    // When isBackgroundVisible is true, the existing background is kept. Otherwise it follows the
    // selection and focus state.
    if (!isBackgroundVisible)
      background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
    return this
  }

  /**
   * Renders one control with no grid constraints. The alignment decides its dock, and the panel is
   * always opaque.
   */
  fun reset(control: BeControl, settings: RdCellSettings, table: JComponent?, alignment: BeAlignment): JComponent {
    removeAll()
    val jComponent = myCache.getComponent(control, table, settings)
    addComponent(jComponent, isHorizontal = true, alignment = alignment)
    isOpaque = true
    // The child's colour is used when the child paints itself, or when backgrounds are shown on an
    // unselected row. A selected row with isBackgroundVisible set therefore still gets the
    // selection colour.
    if (jComponent.isOpaque || (isBackgroundVisible && !settings.isSelected)) {
      background = jComponent.background 
    } else {
      background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)  
    }
    return this
  }

  fun isCellEditable(model: BeControl?): Boolean {
    return myCache.isEditable(model)
  }

  override fun containsEditor(model: BeGrid): Boolean {
    val elements = model.items.valueOrNull as? List<BeGridElement> ?: return false
    // Elements that are not visible are skipped, so only a visible, enabled and cache-editable
    // element makes the grid count as containing an editor. Missing items give false.
    return elements.any { c -> if (c.content.visible.valueOrDefault(ControlVisibility.Visible) == ControlVisibility.Visible) c.content.enabled.value && myCache.isEditable(c.content) else false }
  }

  /**
   * The grid itself never edits. Editing is decided per content through containsEditor and
   * isCellEditable.
   */
  override fun isEditable(): Boolean {
    return false
  }

  private fun addComponent(jComponent: JComponent, isHorizontal: Boolean = true, size: BeUnitSize? = null, alignment: BeAlignment = BeAlignment.Left) {
    // Centres the child vertically within its cell.
    jComponent.alignmentY = 0.5f
    // Stretch alignment wins over any size. Without a size, the constraint gets the alignment's
    // dock appended. A Fill size uses its own text and ignores alignment. For example, Left with
    // size null takes the second branch plus Left's dock, while Left with a Fill size takes the
    // third branch.
    var growString = when {
      alignment == BeAlignment.Stretch -> decryptString(1446323009, -1446316391, -1446335147) + alignment.toDock()
      size == null -> decryptString(1446323014, -1446330813, -1446335147) + alignment.toDock()
      size.unit == BeSizingType.Fill -> decryptString(1446323015, 1446325317, -1446335147)
      else -> decryptString(1446323008, -1446315065, -1446335147)
    }
    var spanString = decryptString(1446323010, -1446333073, -1446335147) + growString
    // Vertical grids append extra constraint text after the grow part.
    if (!isHorizontal)
      spanString += decryptString(1446323011, 1446338305, -1446335147)
    add(jComponent, spanString)
  }

  override fun getToolTipText(): String? {
    // Shows the first child's tooltip and falls back to the panel's own when the child has none or
    // is not a JComponent.
    val component = components.firstOrNull()
    if (component is JComponent) {
      return component.toolTipText ?: super.getToolTipText()
    }
    return super.getToolTipText()
  }

  override fun getPreferredSize(): Dimension {
    val preferredSize = super.getPreferredSize()
    // In list mode the width is forced to the tree's width so the row spans the tree, while the
    // height stays the layout's.
    if (tree is BeTree && tree.showAsList) {
      return Dimension(tree.width, preferredSize.height)
    }
    return preferredSize
  }

  companion object {
    /**
     * Unpacked once, on the first decryptString call that misses the cache.
     */
    private val encryptedStrings: Array<String?> by lazy { unpackStrings() }
    /**
     * Filled on demand by decryptString, one slot per index.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(20)

    // Unpacks two blocks of length-prefixed chunks, each chunk masked with its block's value.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(20)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = '\u0007'.code
      var offset = -1
      var mask = 46
      var secondBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          // Each char is XORed with the block mask XOR one of seven keys chosen by its position
          // modulo 7.
          val key = when (j % 7) {
            0 -> 61
            1 -> 100
            2 -> 24
            3 -> 105
            4 -> 81
            5 -> 15
            else -> 101
          }
          chars[j] = (chars[j].code xor (mask xor key)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // The char right after a chunk gives the length of the next chunk.
          chunkLength = data[offset].code
          continue
        }
        // After the first block, the second block is processed once with mask 107, and then
        // unpacking stops.
        if (secondBlock) break
        secondBlock = true
        data = ""
        dataLength = data.length
        chunkLength = '\u0007'.code
        offset = -1
        mask = 107
      }
      return strings
    }

    // Decodes the pooled string picked by the arguments and caches the result.
    private fun decryptString(selector: Int, seed: Int, context: Int): String {
      // Only the low 16 bits of the combined arguments form the pool index.
      val index = (selector xor context xor 0xffff8e19.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored char picks a shift from a fixed 256-entry table, and
        // that shift is applied to both keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 84; 1 -> 202; 2 -> 238; 3 -> 137; 4 -> 11; 5 -> 190; 6 -> 189; 7 -> 204
          8 -> 184; 9 -> 42; 10 -> 134; 11 -> 177; 12 -> 140; 13 -> 150; 14 -> 41; 15 -> 132
          16 -> 76; 17 -> 162; 18 -> 161; 19 -> 214; 20 -> 43; 21 -> 225; 22 -> 174; 23 -> 44
          24 -> 221; 25 -> 58; 26 -> 53; 27 -> 143; 28 -> 128; 29 -> 122; 30 -> 22; 31 -> 198
          32 -> 139; 33 -> 105; 34 -> 13; 35 -> 67; 36 -> 218; 37 -> 102; 38 -> 50; 39 -> 187
          40 -> 106; 41 -> 5; 42 -> 245; 43 -> 237; 44 -> 255; 45 -> 15; 46 -> 182; 47 -> 153
          48 -> 129; 49 -> 68; 50 -> 95; 51 -> 52; 52 -> 81; 53 -> 172; 54 -> 31; 55 -> 8
          56 -> 170; 57 -> 96; 58 -> 241; 59 -> 146; 60 -> 176; 61 -> 21; 62 -> 107; 63 -> 173
          64 -> 45; 65 -> 78; 66 -> 168; 67 -> 199; 68 -> 19; 69 -> 91; 70 -> 110; 71 -> 242
          72 -> 16; 73 -> 124; 74 -> 163; 75 -> 222; 76 -> 86; 77 -> 178; 78 -> 191; 79 -> 154
          80 -> 243; 81 -> 211; 82 -> 37; 83 -> 26; 84 -> 219; 85 -> 147; 86 -> 98; 87 -> 97
          88 -> 77; 89 -> 192; 90 -> 240; 91 -> 10; 92 -> 152; 93 -> 155; 94 -> 108; 95 -> 88
          96 -> 70; 97 -> 117; 98 -> 64; 99 -> 111; 100 -> 56; 101 -> 116; 102 -> 4; 103 -> 89
          104 -> 61; 105 -> 196; 106 -> 94; 107 -> 236; 108 -> 159; 109 -> 207; 110 -> 206; 111 -> 65
          112 -> 160; 113 -> 197; 114 -> 149; 115 -> 180; 116 -> 181; 117 -> 142; 118 -> 228; 119 -> 244
          120 -> 60; 121 -> 208; 122 -> 62; 123 -> 141; 124 -> 144; 125 -> 233; 126 -> 46; 127 -> 121
          128 -> 85; 129 -> 179; 130 -> 166; 131 -> 28; 132 -> 234; 133 -> 203; 134 -> 32; 135 -> 40
          136 -> 201; 137 -> 231; 138 -> 212; 139 -> 100; 140 -> 112; 141 -> 119; 142 -> 169; 143 -> 33
          144 -> 136; 145 -> 148; 146 -> 145; 147 -> 200; 148 -> 73; 149 -> 239; 150 -> 12; 151 -> 138
          152 -> 185; 153 -> 188; 154 -> 115; 155 -> 80; 156 -> 0; 157 -> 113; 158 -> 7; 159 -> 83
          160 -> 232; 161 -> 205; 162 -> 18; 163 -> 220; 164 -> 210; 165 -> 14; 166 -> 157; 167 -> 164
          168 -> 39; 169 -> 254; 170 -> 213; 171 -> 247; 172 -> 252; 173 -> 35; 174 -> 133; 175 -> 9
          176 -> 74; 177 -> 226; 178 -> 63; 179 -> 127; 180 -> 93; 181 -> 123; 182 -> 36; 183 -> 223
          184 -> 209; 185 -> 57; 186 -> 38; 187 -> 92; 188 -> 104; 189 -> 27; 190 -> 75; 191 -> 195
          192 -> 1; 193 -> 79; 194 -> 6; 195 -> 193; 196 -> 151; 197 -> 125; 198 -> 49; 199 -> 248
          200 -> 227; 201 -> 24; 202 -> 215; 203 -> 23; 204 -> 99; 205 -> 158; 206 -> 250; 207 -> 3
          208 -> 55; 209 -> 246; 210 -> 101; 211 -> 224; 212 -> 90; 213 -> 30; 214 -> 216; 215 -> 229
          216 -> 109; 217 -> 47; 218 -> 217; 219 -> 20; 220 -> 17; 221 -> 230; 222 -> 186; 223 -> 131
          224 -> 130; 225 -> 235; 226 -> 72; 227 -> 51; 228 -> 183; 229 -> 59; 230 -> 175; 231 -> 251
          232 -> 126; 233 -> 71; 234 -> 69; 235 -> 167; 236 -> 120; 237 -> 34; 238 -> 165; 239 -> 156
          240 -> 2; 241 -> 171; 242 -> 103; 243 -> 118; 244 -> 82; 245 -> 48; 246 -> 114; 247 -> 29
          248 -> 87; 249 -> 194; 250 -> 249; 251 -> 54; 252 -> 25; 253 -> 253; 254 -> 135
          else -> 66
        }
        val mixed = seed xor context
        // Both keys are wrapped into the range 0 to 255. For example, a low byte of 10 with a
        // shift of 20 gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits and XORed with the char just produced, so each output depends on all
        // earlier chars of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached, so later calls with the same index skip decoding and return the same interned
        // string.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
