package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.BeMutableSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanElement
import com.jetbrains.ide.model.uiautomation.BeSpanRowElement
import com.jetbrains.ide.model.uiautomation.BeUnitSize
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import java.awt.Component
import javax.swing.JPanel
import net.miginfocom.swing.MigLayout

/** The MigLayout constraint of a column: a growing one, or a new sub-column for one that fits its content. */
internal class MutableSpanGridViewControlBindColumnsClosure(private val newSubMigColumns: String) : (BeUnitSize) -> CharSequence {
    override fun invoke(size: BeUnitSize): CharSequence = if (size.unit == BeSizingType.Fill) "[grow]" else newSubMigColumns
}

/** Adds the views of a row that comes, and removes those of a row that goes. */
internal class MutableSpanGridViewControlBindClosure(
    private val control: MutableSpanGridViewControl,
    private val viewModel: BeMutableSpanGrid,
    private val marginType: String,
    private val marginFill: String,
    private val layout: MigLayout,
    private val content: JPanel,
    private val lifetime: Lifetime
) : (AddRemove, Int, BeSpanRowElement) -> Unit {
    private val rowViews = HashMap<BeSpanRowElement, List<Component>>()

    override fun invoke(kind: AddRemove, index: Int, row: BeSpanRowElement) {
        if (kind == AddRemove.Add) {
            val before = content.components.toSet()
            control.loadElements(row, lifetime, content)
            rowViews[row] = content.components.filter { it !in before }
        } else {
            rowViews.remove(row)?.forEach(content::remove)
        }
        content.revalidate()
        content.repaint()
    }
}

/** The sizing of a span element's cell. */
internal class MutableSpanGridViewControlLoadElementsClosure1x1(private val element: BeSpanElement) : () -> BeSizingType {
    override fun invoke(): BeSizingType = element.content.size.unit
}
