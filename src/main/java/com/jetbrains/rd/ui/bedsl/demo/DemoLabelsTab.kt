package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime

/** Demo of labels: plain, width-limited and transparent ones, an empty grid and a grid of an empty label. */
class DemoLabelsTab {
    val title = "Labels"

    fun getContent(lifetime: Lifetime): BeControl = verticalGrid {
        row { label("A plain label") }
        row { loadCustomWrapper(label("A label at most 100 pixels wide"), true, DemoLabelsTabLoadCustomWrapperSizeFuncClosure) }
        row { loadCustomWrapper(label("A transparent label"), true, DemoLabelsTabLoadCustomWrapperTransparentFuncClosure) }
        row { verticalGrid(DemoLabelsTabRealContentClosure) }
        row { verticalGrid { row(content = DemoLabelsTabReloadContentGridClosure1x1) } }
    }

    /** The control as [wrap] changes it when [enabled]. */
    private fun loadCustomWrapper(control: BeControl, enabled: Boolean, wrap: (BeControl, Boolean) -> BeControl): BeControl = wrap(control, enabled)
}
