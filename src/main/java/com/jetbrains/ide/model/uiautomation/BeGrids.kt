package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableList

/** The size of a grid cell: it fits its content or fills the space left; [value] is its weight. */
class BeUnitSize(val unit: BeSizingType, val value: Int)

/** A control placed in a grid cell of [size]. */
class BeGridElement(val content: BeControl, val size: BeUnitSize, val alignment: BeAlignment = BeAlignment.Default)

/** Controls in one row or one column. */
class BeGrid(val orientation: GridOrientation, val intercellSpacing: BeMarginType = BeMarginType.DefaultIntercellSpacing) : BeControl() {
    val items = OptProperty<List<BeGridElement>>()
}

/** A cell of a span grid row, spanning [columnSpan] columns. */
class BeSpanElement(val content: BeGridElement, val columnSpan: Int = 1)

/** A row of a span grid. */
class BeSpanRowElement(val size: BeUnitSize) {
    val content = OptProperty<List<BeSpanElement>>()
}

/** A grid of rows whose cells may span several of its [columns]. */
class BeSpanGrid(val columns: List<BeUnitSize>, val intercellSpacing: BeMarginType = BeMarginType.DefaultIntercellSpacing) : BeControl() {
    val items = OptProperty<List<BeSpanRowElement>>()
}

/** A span grid whose rows come and go. */
class BeMutableSpanGrid(val columns: List<BeUnitSize>, val intercellSpacing: BeMarginType = BeMarginType.DefaultIntercellSpacing) : BeControl() {
    val items = ViewableList<BeSpanRowElement>()
}

class BeToolbar : BeControl() {
    val leftItems = ViewableList<BeControl>()
}

class BeTab(val title: String, val content: BeControl)

class BeTabbedControl : BeControl() {
    val tabs = ViewableList<BeTab>()
    val selectedIndex = OptProperty<Int>()
}
