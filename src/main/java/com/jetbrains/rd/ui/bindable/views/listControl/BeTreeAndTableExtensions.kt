/*
 * Extension helpers that let bindable views drive Swing Tree and TreeTable components: tuning tree
 * indentation, finding the node under a point, building log text, collecting the control ids of
 * selected nodes as data, wiring a backend context menu with its shortcuts, and mapping a progress
 * property onto a busy flag. Fixed text for logs and messages comes from a private string table
 * that is unpacked lazily and decoded per slot on first use, then cached. The data and menu
 * functions take a Lifetime or Logger from the caller and stop their effects when that lifetime
 * ends.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.ui.PopupHandler
import com.intellij.ui.treeStructure.Tree
import com.intellij.ui.treeStructure.treetable.TreeTable
import com.jetbrains.ide.model.uiautomation.AbstractProgress
import com.jetbrains.ide.model.uiautomation.BeControlConstant
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ChildOffsetSize
import com.jetbrains.ide.model.uiautomation.IndefiniteProgress
import com.jetbrains.rd.platform.util.TreeTraverse.thisAndDescendantsDfs
import com.jetbrains.rd.ui.bindable.BeActionSupport
import com.jetbrains.rd.ui.bindable.BeControlsConstantProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rd.util.string.printToString
import java.awt.Point
import java.util.ArrayList
import javax.swing.JComponent
import javax.swing.event.TreeSelectionEvent
import javax.swing.plaf.basic.BasicTreeUI
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

// Encoded string table, unpacked once; decoded strings are cached by slot
private val encodedStrings: Array<String?> by lazy { readEncodedStrings() }
/**
 * Per-slot cache for decodeString, sized to the same 46 slots as the unpacked table.
 */
private val decodedStrings = arrayOfNulls<String>(46)

/**
 * Fills the table from two blobs; the second call continues at the slot count returned by the
 * first, so the order of the calls fixes which slot each string lands in.
 */
private fun readEncodedStrings(): Array<String?> {
  val table = arrayOfNulls<String>(46)
  var count = unpackSegments("", 20, 54, table, 0)
  count = unpackSegments("", 8, 109, table, count)
  return table
}

// Each blob is a sequence of segments; every segment after the first is prefixed by its length
private fun unpackSegments(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
  var count = start
  var length = firstLength
  var pos = -1
  while (true) {
    pos++
    val chars = blob.substring(pos, pos + length).toCharArray()
    var index = 0
    do {
      chars[index] = (chars[index].code xor (key xor segmentMask(index % 7))).toChar()
      index++
    } while (index < chars.size)
    table[count++] = String(chars).intern()
    pos += length
    if (pos >= blob.length) {
      return count
    }
    // The character just after a segment holds the length of the following segment.
    length = blob[pos].code
  }
}

/**
 * Supplies the position mask for unpackSegments, cycling with period 7.
 */
private fun segmentMask(index: Int): Int = when (index) {
  0 -> 68
  1 -> 9
  2 -> 24
  3 -> 1
  4 -> 20
  5 -> 94
  else -> 77
}

/**
 * The slot comes from id XOR seed XOR a constant, kept to 16 bits. Characters at even and odd
 * positions use separate rolling keys, both starting from salt XOR seed (low byte and second byte)
 * minus an offset looked up from the first character. For example, a low byte of 10 with an offset
 * of 30 gives -20, which wraps to 236.
 */
private fun decodeString(id: Int, salt: Int, seed: Int): String {
  val slot = (id xor seed xor 0xffffc2ca.toInt()) and 0xffff
  if (decodedStrings[slot] == null) {
    val chars = encodedStrings[slot]!!.toCharArray()
    val offset = cipherOffset(chars[0].code and 0xff)
    val mixed = salt xor seed
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    // Each key is updated from the character just decoded, so characters must be processed left to
    // right.
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // (k ushr 3) or (k shl 5), masked to 8 bits, rotates k right by 3: for k = 9 this gives
        // 0x121, masked to 33, before the XOR with the character.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
      } else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}

/**
 * Maps the low byte of a string's first character to the starting offset used by decodeString;
 * inputs outside 0..254 fall to the else branch.
 */
private fun cipherOffset(index: Int): Int = when (index) {
  0 -> 174; 1 -> 42; 2 -> 55; 3 -> 211; 4 -> 215; 5 -> 86; 6 -> 158; 7 -> 222
  8 -> 227; 9 -> 232; 10 -> 12; 11 -> 152; 12 -> 90; 13 -> 25; 14 -> 110; 15 -> 197
  16 -> 185; 17 -> 240; 18 -> 233; 19 -> 18; 20 -> 176; 21 -> 190; 22 -> 26; 23 -> 183
  24 -> 236; 25 -> 104; 26 -> 201; 27 -> 102; 28 -> 0; 29 -> 255; 30 -> 20; 31 -> 74
  32 -> 161; 33 -> 9; 34 -> 109; 35 -> 30; 36 -> 117; 37 -> 71; 38 -> 1; 39 -> 119
  40 -> 230; 41 -> 219; 42 -> 246; 43 -> 138; 44 -> 254; 45 -> 3; 46 -> 244; 47 -> 225
  48 -> 239; 49 -> 57; 50 -> 7; 51 -> 218; 52 -> 82; 53 -> 77; 54 -> 33; 55 -> 80
  56 -> 61; 57 -> 35; 58 -> 157; 59 -> 194; 60 -> 69; 61 -> 27; 62 -> 44; 63 -> 198
  64 -> 76; 65 -> 31; 66 -> 175; 67 -> 11; 68 -> 159; 69 -> 196; 70 -> 100; 71 -> 220
  72 -> 85; 73 -> 127; 74 -> 146; 75 -> 84; 76 -> 115; 77 -> 242; 78 -> 66; 79 -> 118
  80 -> 149; 81 -> 203; 82 -> 223; 83 -> 144; 84 -> 199; 85 -> 184; 86 -> 17; 87 -> 180
  88 -> 60; 89 -> 137; 90 -> 97; 91 -> 22; 92 -> 73; 93 -> 54; 94 -> 141; 95 -> 107
  96 -> 228; 97 -> 130; 98 -> 169; 99 -> 112; 100 -> 53; 101 -> 204; 102 -> 89; 103 -> 252
  104 -> 5; 105 -> 43; 106 -> 173; 107 -> 13; 108 -> 8; 109 -> 171; 110 -> 200; 111 -> 243
  112 -> 186; 113 -> 167; 114 -> 153; 115 -> 92; 116 -> 229; 117 -> 47; 118 -> 191; 119 -> 142
  120 -> 125; 121 -> 19; 122 -> 214; 123 -> 212; 124 -> 78; 125 -> 163; 126 -> 64; 127 -> 209
  128 -> 206; 129 -> 241; 130 -> 145; 131 -> 134; 132 -> 103; 133 -> 248; 134 -> 48; 135 -> 189
  136 -> 34; 137 -> 51; 138 -> 36; 139 -> 88; 140 -> 250; 141 -> 178; 142 -> 131; 143 -> 165
  144 -> 168; 145 -> 208; 146 -> 154; 147 -> 235; 148 -> 50; 149 -> 182; 150 -> 32; 151 -> 160
  152 -> 234; 153 -> 133; 154 -> 147; 155 -> 122; 156 -> 251; 157 -> 192; 158 -> 91; 159 -> 187
  160 -> 136; 161 -> 4; 162 -> 16; 163 -> 108; 164 -> 49; 165 -> 207; 166 -> 193; 167 -> 52
  168 -> 224; 169 -> 93; 170 -> 75; 171 -> 87; 172 -> 83; 173 -> 195; 174 -> 148; 175 -> 162
  176 -> 72; 177 -> 120; 178 -> 56; 179 -> 166; 180 -> 129; 181 -> 253; 182 -> 172; 183 -> 132
  184 -> 216; 185 -> 2; 186 -> 23; 187 -> 58; 188 -> 170; 189 -> 38; 190 -> 6; 191 -> 59
  192 -> 67; 193 -> 28; 194 -> 105; 195 -> 113; 196 -> 226; 197 -> 143; 198 -> 123; 199 -> 238
  200 -> 121; 201 -> 135; 202 -> 213; 203 -> 79; 204 -> 99; 205 -> 151; 206 -> 40; 207 -> 202
  208 -> 140; 209 -> 249; 210 -> 217; 211 -> 111; 212 -> 45; 213 -> 98; 214 -> 177; 215 -> 39
  216 -> 15; 217 -> 247; 218 -> 65; 219 -> 94; 220 -> 62; 221 -> 205; 222 -> 24; 223 -> 114
  224 -> 68; 225 -> 95; 226 -> 179; 227 -> 29; 228 -> 101; 229 -> 181; 230 -> 128; 231 -> 81
  232 -> 221; 233 -> 46; 234 -> 156; 235 -> 41; 236 -> 21; 237 -> 96; 238 -> 155; 239 -> 231
  240 -> 63; 241 -> 150; 242 -> 10; 243 -> 116; 244 -> 139; 245 -> 188; 246 -> 70; 247 -> 37
  248 -> 106; 249 -> 126; 250 -> 245; 251 -> 164; 252 -> 210; 253 -> 124; 254 -> 14
  else -> 237
}

/**
 * Casts the tree's UI to BasicTreeUI, so a tree with any other UI class throws ClassCastException.
 * NONE removes both indents, SMALL sets 3 and 9, and any other size leaves the UI unchanged.
 */
fun Tree.setChildIndent(size: ChildOffsetSize) {
  (ui as BasicTreeUI).apply {
    when (size) {
      ChildOffsetSize.NONE -> {
        setLeftChildIndent(0)
        setRightChildIndent(0)
      }
      ChildOffsetSize.SMALL -> {
        // Reduce indenting offsets
        setLeftChildIndent(3)
        setRightChildIndent(9)
      }
      else ->  {
        // No-op
      }
    }
  }
}

/**
 * Returns level spaces; zero or a negative level gives an empty string, because repeat runs no
 * iterations.
 */
fun spaces(level: Int): String {
  val b = StringBuilder()
  repeat(level) {
    b.append(' ')
  }
  return b.toString()
}

fun BeTreeGridLine.propsToLog() : String {
  // Long.toInt keeps only the low 32 bits; every seed in this file is derived the same way.
  val seed = 122228895769268L.toInt()
  // Reads the current values of the reactive properties once, so the text shows a single moment's
  // snapshot.
  val isExpanded = isExpanded.value
  val isSelected = isSelected.value
  val children = children.size
  return decodeString(1578476010 + 32401, -1578476010 - 48539, seed) + isExpanded +
    decodeString(1578476010 + 32398, -1578476010 - 27206, seed) + isSelected +
    decodeString(1578476010 + 32399, -1578476010 - 31239, seed) + children
}

fun DefaultMutableTreeNode.toLog(): String {
  val seed = 1634123564552L.toInt()
  return when {
    // The root node gets fixed text; any other node delegates to its treeGridUserObject.
    isRoot -> decodeString(-2036041380 + 35695, -2036041380 + 48339, seed)
    else -> treeGridUserObject().toLog()
  }
}

fun TreeSelectionEvent.toLog(): String {
  val seed = 121839416888921L.toInt()
  // isAddedPath describes only the first changed path, while paths.size counts every path in the
  // event.
  return decodeString(215348010 + 6510, 215348010 + 18823, seed) + oldLeadSelectionPath +
    decodeString(215348010 + 6517, -215348010 - 35424, seed) + newLeadSelectionPath +
    decodeString(215348010 + 6516, -215348010 - 31830, seed) + path +
    decodeString(215348010 + 6515, -215348010 - 17144, seed) + isAddedPath +
    decodeString(215348010 + 6514, -215348010 - 3490, seed) + paths.size
}

/**
 * Returns null when the point misses any row or column. The view row index is passed directly to
 * the inner tree.
 */
fun TreeTable.getPathForLocation(p: Point): TreePath? {
  val row = rowAtPoint(p)
  val column = columnAtPoint(p)
  if (row >= 0 && column >= 0) {
    return tree.getPathForRow(row)
  } else {
    return null
  }
}

fun TreeTable.nodeAtPoint(p: Point): Any? {
  return getPathForLocation(p)?.lastPathComponent
}

/**
 * Uses the closest path rather than an exact hit, so a point below the last row still yields the
 * last node.
 */
fun Tree.nodeAtPoint(p: Point): Any? {
  return getClosestPathForLocation(p.x, p.y)?.lastPathComponent
}

/**
 * Returns the component to attach listeners to, paired with its tree. A plain Tree appears in both
 * places; any other argument throws IllegalArgumentException.
 */
fun getComponentAndTree(component: Any?): Pair<JComponent, Tree> {
  val seed = 86822599108241L.toInt()
  return when (component) {
    is TreeTable -> Pair(component, component.tree)
    is Tree -> Pair(component, component)
    else -> throw IllegalArgumentException(decodeString(164754990 + 28186, 164754990 + 21708, seed))
  }
}

/**
 * Returns null unless dataId matches the provider's key and at least one path is selected.
 * Otherwise it wraps the control ids of all selected nodes, in selectionPaths order, in a single
 * BeControlConstant.
 */
fun treeGetData(tree: Tree, enclosingControlId: String?, dataId: String, logger: Logger? = null) : List<BeControlConstant>? {
  val seed = 106966667286592L.toInt()
  if (BeControlsConstantProvider.dataId.`is`(dataId)) {
    if (tree.selectionCount == 0) {
      return null
    }
  } else {
    return null
  }

  val treePathToIdSelectedIds = ArrayList<String>()
  tree.selectionPaths.forEach {
    treePathToIdSelectedIds.add(treeNodeId(it))
  }

  // The id list is formatted only when tracing is on, which avoids building the string otherwise.
  if (logger != null && logger.isTraceEnabled) {
    val pathToIds = treePathToIdSelectedIds.printToString()
    logger.trace(decodeString(-506847690 + 64615, 506847690 - 62223, seed) + dataId +
      decodeString(-506847690 + 64604, 506847690 - 59343, seed) + enclosingControlId +
      decodeString(-506847690 + 64605, 506716620 + 59356, seed) + pathToIds)
  }

  val data = listOf(BeControlConstant(enclosingControlId, treePathToIdSelectedIds))

  return data
}

/**
 * Throws ClassCastException if a path ends in anything other than a DefaultMutableTreeNode.
 */
private fun treeNodeId(it: TreePath) = (it.lastPathComponent as DefaultMutableTreeNode)
  .treeGridUserObject().line.controlId.value

/**
 * Same contract as treeGetData, but reads the table's selected rows.
 */
fun tableGetData(table: TreeTable, enclosingControlId: String?, dataId: String, logger: Logger? = null) : List<BeControlConstant>? {
  val seed = 124853011486733L.toInt()
  if (BeControlsConstantProvider.dataId.`is`(dataId)) {
    if (table.selectedRowCount == 0) {
      return null
    }
  } else {
    return null
  }

  val treePathToIdSelectedIds = ArrayList<String>()
  table.selectedRows.forEach {
    // Under sorting, view row 0 may map to model row 3; the tree path is then taken for row 3.
    val selectedModelRow = table.convertRowIndexToModel(it)
    val treePath = table.tree.getPathForRow(selectedModelRow)
    val id = treeNodeId(treePath)
    treePathToIdSelectedIds.add(id)
  }

  if (logger != null && logger.isTraceEnabled()) {
    val pathToIds = treePathToIdSelectedIds.printToString()
    logger.trace(decodeString(1687788390 + 16243, 1687788390 + 12966, seed) + dataId +
      decodeString(1687788390 + 16242, 1687788390 + 23500, seed) + enclosingControlId +
      decodeString(1687788390 + 16257, -1687788390 - 21061, seed) + pathToIds)
  }

  val data = listOf(BeControlConstant(enclosingControlId, treePathToIdSelectedIds))

  return data
}

fun JComponent.addBackendContextMenu(lt: Lifetime, project: Project, resharperGroupId: String) {
  val seed = 85755921926718L.toInt()
  val beActionSupport = BeActionSupport.getInstance(project)
  // Without a backend group this returns early, so neither the popup nor the shortcuts are
  // installed.
  val backendActionGroup = beActionSupport.createBackendActionGroup(resharperGroupId) ?: return

  val listener = PopupHandler.installPopupMenu(this, backendActionGroup, decodeString(1690016580 + 44429, 1690016580 + 45919, seed))
  // The popup listener is removed when the lifetime ends, so the component stops showing the menu.
  lt.onTermination {
    this.removeMouseListener(listener)
  }

  // Runs only after the popup is installed and only when a group was obtained above.
  this.registerShortcuts(lt, project, resharperGroupId)
}

fun JComponent.registerShortcuts(lt: Lifetime, project: Project, resharperGroupId: String) {
  val beActionSupport = BeActionSupport.getInstance(project)
  val backendActionGroup = beActionSupport.getBackendActionGroup(resharperGroupId) ?: return

  val root = backendActionGroup
  // Shortcut registrations are tied to this disposable, so they are undone when lt terminates.
  val tempActionDisposable = lt.createNestedDisposable()
  // Walks the group and its descendants depth-first, keeping only actions that have a shortcut.
  root.thisAndDescendantsDfs(BeTreeAndTableExtensionsRegisterShortcutsClosure)
    .mapNotNull { action ->
      val shortcut = beActionSupport.getShortcut(action)
      if (shortcut != null) Pair(action, shortcut) else null
    }
    .forEach {
      it.first.registerCustomShortcutSet(CustomShortcutSet(it.second), this, tempActionDisposable)
    }
}

/**
 * For each non-null progress value, the inner lifetime lt ends when the property changes, which
 * drops the previous subscription. Only an IndefiniteProgress forwards its non-null inProgress
 * values to setBusy; other progress kinds leave the busy state unchanged.
 */
fun bindProgress(lifetime: Lifetime, progress: IProperty<AbstractProgress>, setBusy: (Boolean) -> Unit) {
    progress.viewNotNull(lifetime) { lt, progress ->
      // Handle indefinite progress only
      if (progress !is IndefiniteProgress) {
        return@viewNotNull
      }

      progress.inProgress.adviseNotNull(lt, setBusy)
    }
}
