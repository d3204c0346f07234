package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

/** The progress a control shows. */
abstract class AbstractProgress

/** A progress without a measure: busy while [inProgress] is true. */
class IndefiniteProgress : AbstractProgress() {
    val inProgress = Property<Boolean?>(false)
}

/** Sorting by one column. */
class SortKey(val column: Int, val order: OrderBy)

class BeTreeGridColumn(val header: String, val isSortable: Boolean = false)

/** A line of a tree grid: one control per column, and its child lines. [signal], when given, is fired when the line is chosen. */
class BeTreeGridLine(val cells: List<BeControl>, val signal: Signal<Unit>? = null) : BeControl() {
    val children = ViewableList<BeTreeGridLine>()
    val isExpanded = Property(false)
    val isSelected = Property(false)
}

/** A tree, a table or a tree table: without [columns] it is a tree of its [lines]. */
class BeTreeGrid(val columns: List<BeTreeGridColumn> = emptyList(), val childOffset: ChildOffsetSize = ChildOffsetSize.DEFAULT) : BeControl() {
    val lines = ViewableList<BeTreeGridLine>()
    val emptyText = Property("")
    val progress: IProperty<AbstractProgress> = Property(IndefiniteProgress())
    val sortKeys = OptProperty<Array<SortKey>>()
    val viewToModelMap = OptProperty<IntArray>()
    val focus = Signal<Unit>()
}

/** A menu of [lines] showing [visibleRowsCount] rows; a line with children opens them as a menu of their own. */
class BeMenuList(val visibleRowsCount: Int = 10, val enableInfiniteCycleScroll: Boolean = false) : BeControl() {
    val lines = ViewableList<BeTreeGridLine>()
}
