/*
 * A Swing RowSorter whose row order is supplied from outside rather than computed here. Each
 * IntArray pushed through viewToModelMapUpdates becomes the view-to-model map, its inverse is
 * rebuilt, and listeners are told the rows changed. Sort keys from setSortKeys or toggleSortOrder
 * are checked, stored, announced to Swing, and then passed in model form to fireSortKeysUpdate.
 * Row conversions fall back to the identity mapping while no map has arrived or the map's size
 * differs from the model's row count. Row insertions and deletions patch the maps locally until
 * the next map arrives.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.jetbrains.ide.model.uiautomation.OrderBy
import com.jetbrains.ide.model.uiautomation.SortKey as ModelSortKey
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptPropertyView
import java.util.Collections
import javax.swing.RowSorter
import javax.swing.SortOrder
import javax.swing.table.TableModel

/**
 * [RowSorter] implementation that respects [viewToModelMap] and stores updated [sortKeys].
 */
internal class BackendRowSorter(
  lifetime: Lifetime,
  private val tableModel: TableModel,
  private val columnToIsSortable: Array<Boolean>,
  viewToModelMapUpdates: IOptPropertyView<IntArray>,
  private val fireSortKeysUpdate: (Array<ModelSortKey>) -> Unit,
) : RowSorter<TableModel>() {

  /**
   * Inverse of viewToModelMap; both stay null until the first map is received.
   */
  private var modelToViewMap: IntArray? = null

  private var viewToModelMap: IntArray? = null

  private var sortKeys: List<SortKey> = ArrayList()

  init {
    // The subscription is bound to lifetime, so map updates stop arriving once that lifetime ends.
    viewToModelMapUpdates.advise(lifetime, ::updateViewToModelMap)
  }

  private fun updateViewToModelMap(newViewToModelMap: IntArray) {
    val oldViewToModelMap = viewToModelMap
    viewToModelMap = newViewToModelMap
    // The map must be a permutation of 0 until its size; for example, [2,0,1] gives the inverse
    // [1,2,0].
    modelToViewMap = IntArray(newViewToModelMap.size).apply {
      newViewToModelMap.forEachIndexed { index, value -> this[value] = index }
    }
    // Passing the previous map lets listeners translate view indices, such as the selection, from
    // the old order.
    fireRowSorterChanged(oldViewToModelMap)
  }

  override fun getModel(): TableModel = tableModel

  override fun setSortKeys(newKeys: MutableList<out SortKey>?) {
    val oldKeys = sortKeys
    sortKeys = if (newKeys.isNullOrEmpty()) {
      ArrayList()
    }
    else {
      // Check sort keys:
      val columnCount = columnCount
      for (key in newKeys) {
        val column = key.column
        if (column < 0 || column >= columnCount) {
          throw IllegalArgumentException("Sort-key column (s) must lie in [s,  s)")
        }
      }
      Collections.unmodifiableList(ArrayList(newKeys))
    }

    // Unchanged keys cause no Swing event and nothing is sent to fireSortKeysUpdate.
    if (sortKeys == oldKeys) {
      return
    }

    fireSortOrderChanged()
    fireSortKeysUpdate(sortKeys.map { it.toSortKey() }.toTypedArray())
  }

  /**
   * Converts a [SortKey] to a [ModelSortKey] instance.
   * @return a [ModelSortKey] instance corresponding to the sort key provided.
   */
  private fun SortKey.toSortKey(): ModelSortKey = ModelSortKey(this@toSortKey.column, this@toSortKey.sortOrder.toOrder())

  /**
   * Converts a [SortOrder] to the [OrderBy] enum.
   * @return [OrderBy] corresponding to the [SortOrder] provided.
   */
  private fun SortOrder.toOrder() = when (this) {
    SortOrder.ASCENDING -> OrderBy.ASC
    SortOrder.DESCENDING -> OrderBy.DESC
    SortOrder.UNSORTED -> OrderBy.UNSORTED
  }

  private val columnCount: Int
    get() = columnToIsSortable.size

  private fun isSortable(column: Int): Boolean = columnToIsSortable[column]

  override fun convertRowIndexToModel(index: Int): Int = viewToModelMap.getMappingSafe(index)

  override fun convertRowIndexToView(index: Int): Int = modelToViewMap.getMappingSafe(index)

  private fun IntArray?.getMappingSafe(index: Int): Int =
    when {
      // A null map, or one whose size no longer matches rowCount, is stale, so an index is
      // returned unchanged but is still bounds-checked against the model.
      this == null || isUpdating -> when (index) {
        !in 0 until model.rowCount -> throw IndexOutOfBoundsException("index is outside of s range")
        else -> index
      }
      else -> this[index]
    }

  private val IntArray.isUpdating
    get() = model.rowCount != this.size

  /**
   * No rows are filtered out, so the view always shows every model row.
   */
  override fun getViewRowCount(): Int = modelRowCount

  override fun getSortKeys(): List<SortKey> = sortKeys

  private fun SortKey.toggle(): SortKey {
    val newOrder = when {
      sortOrder == SortOrder.ASCENDING -> SortOrder.DESCENDING
      else -> SortOrder.ASCENDING // [SortOrder.DESCENDING] and [SortOrder.UNSORTED] cycle to [SortOrder.ASCENDING].
    }
    return SortKey(column, newOrder)
  }

  /**
   * For example, with keys [(2,ASC),(0,DESC)], toggling column 0 moves it to the front as (0,ASC),
   * and toggling it again gives (0,DESC). Columns that are not sortable are ignored.
   */
  override fun toggleSortOrder(column: Int) {
    if (!isSortable(column)) return
    val list = ArrayList(sortKeys)
    var i = list.lastIndex
    while (i >= 0) {
      if (list[i].column == column) break
      i--
    }
    when (i) {
      -1 -> list.add(0, SortKey(column, SortOrder.ASCENDING)) // column is not in the current key list
      0 -> list[0] = list[0].toggle() // column is already the primary key
      else -> {
        // move column up to the primary key
        list.removeAt(i) // i is pointing at the current SortKey for column
        list.add(0, SortKey(column, SortOrder.ASCENDING))
      }
    }
    when {
      // Only the first maxSortKeys keys are kept, so the oldest secondary key is dropped.
      list.size > maxSortKeys -> setSortKeys(list.subList(0, maxSortKeys))
      else -> setSortKeys(list)
    }
  }

  override fun getModelRowCount(): Int = model.rowCount

  /**
   * These callbacks do nothing; the order changes only through received maps, rowsInserted and
   * rowsDeleted.
   */
  override fun allRowsChanged() {}

  override fun rowsInserted(firstRow: Int, endRow: Int) {
    // New model rows are appended at the end of the view order: for example, [1,0] with
    // rowsInserted(2,3) becomes [1,0,2,3].
    val mti = viewToModelMap ?: return
    val newMap = mti.toMutableList()
    for (i in firstRow..endRow) {
      newMap.add(i)
    }
    updateViewToModelMap(IntArray(newMap.size) { index -> newMap[index] })
  }

  override fun rowsDeleted(firstRow: Int, endRow: Int) {
    // Both maps are copied, and the edited view-to-model list goes through updateViewToModelMap,
    // which rebuilds the inverse and fires the change.
    val itm = modelToViewMap?.toMutableList() ?: return
    val mti = viewToModelMap?.toMutableList() ?: return
    repeat(endRow - firstRow + 1) {
      val removedRow = itm.removeLast()
      mti.removeAt(removedRow)
    }
    updateViewToModelMap(IntArray(mti.size) { index -> mti[index] })
  }

  /**
   * @return the max sort keys count
   */
  private val maxSortKeys: Int
    get() = 3

  override fun modelStructureChanged() {}

  override fun rowsUpdated(firstRow: Int, endRow: Int) {}

  override fun rowsUpdated(firstRow: Int, endRow: Int, column: Int) {}

}
