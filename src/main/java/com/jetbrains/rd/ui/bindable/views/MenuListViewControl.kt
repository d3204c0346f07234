/*
 * Shows a menu list model as a Swing list in a scroll pane, and shows its lines' children as
 * nested popup menus. createListContent mirrors the lines through MenuListModel, wires Enter,
 * clicks and the arrow keys, and follows each line's expansion under a lifetime of its own.
 * showChildPopup queues popup creation on an Alarm and checks the line again when the request
 * runs. It then builds the child list with the same createListContent under a nested popup
 * lifetime, so menus can nest to any depth.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.project.Project
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.components.JBList
import com.intellij.ui.popup.AbstractPopup
import com.intellij.util.Alarm
import com.jetbrains.ide.model.uiautomation.BeAlignment
import com.jetbrains.ide.model.uiautomation.BeMenuList
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.RdCellRenderer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.IViewableList
import java.awt.Point
import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.util.concurrent.atomic.AtomicReference
import javax.swing.AbstractListModel
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

/** Shows a [BeMenuList]: Enter or a click fires the chosen line's signal, Right or expanding a line opens its children as a child menu. */
class MenuListViewControl(private val project: Project) : ViewBinder<BeMenuList> {
  /** The lines shown: the model's lines as they were, changed only by the changes fired here while the view's lifetime lives. */
  class MenuListModel(private val lines: List<BeTreeGridLine>) : AbstractListModel<Any>() {
    /**
     * Starts as a copy of the lines. Each fire method below then copies one row from the live
     * lines, so the lines must already hold a change when it is fired.
     */
    private val shown = ArrayList(lines)
    override fun getSize() = shown.size
    override fun getElementAt(index: Int): Any = shown[index]
    /**
     * Each fire method handles only row index0, whatever index1 is: with lines [a, b, c] and shown
     * [a, b], firing (src, 2, 2) inserts c at 2.
     */
    public override fun fireIntervalAdded(source: Any, index0: Int, index1: Int) {
      shown.add(index0, lines[index0])
      super.fireIntervalAdded(source, index0, index1)
    }
    public override fun fireContentsChanged(source: Any, index0: Int, index1: Int) {
      shown[index0] = lines[index0]
      super.fireContentsChanged(source, index0, index1)
    }
    public override fun fireIntervalRemoved(source: Any, index0: Int, index1: Int) {
      shown.removeAt(index0)
      super.fireIntervalRemoved(source, index0, index1)
    }
  }

  override fun bind(viewModel: BeMenuList, lifetime: Lifetime): JComponent =
    JScrollPane(createListContent(lifetime, viewModel.lines, Alarm(), viewModel.visibleRowsCount, viewModel.enableInfiniteCycleScroll))

  private fun createListContent(lifetime: Lifetime, lines: IViewableList<BeTreeGridLine>, mergingQueue: Alarm, visibleRowsCount: Int,
                                enableInfiniteCycleScroll: Boolean): JBList<Any> {
    val jbList = JBList<Any>()
    val model = MenuListModel(lines)
    jbList.model = model
    jbList.visibleRowCount = visibleRowsCount
    val renderer = RdCellRenderer(project, false, arrayListOf(BeAlignment.Left))
    // A line is drawn as its first cell only, and a line with no cells passes null to the
    // renderer.
    jbList.cellRenderer = ListCellRenderer { list, value, index, selected, focused ->
      renderer.getListCellRendererComponent(list, (value as BeTreeGridLine).cells.firstOrNull(), index, selected, focused)
    }
    lines.change.advise(lifetime, MenuListViewControlMenuListModelClosure(model))

    val state = ListContentState(this, mergingQueue, jbList, visibleRowsCount, enableInfiniteCycleScroll)
    // Each line instance has one nested lifetime. Any event for a line first ends its old
    // lifetime, so a removed line stops being watched and a re-added or duplicated instance never
    // keeps two subscriptions.
    val lineLifetimes = HashMap<BeTreeGridLine, LifetimeDefinition>()
    lines.adviseAddRemove(lifetime) { kind, _, line ->
      lineLifetimes.remove(line)?.terminate()
      if (kind == com.jetbrains.rd.util.reactive.AddRemove.Add) {
        val lt = lifetime.createNested().also { lineLifetimes[line] = it }
        line.isExpanded.change.advise(lt, MenuListViewControlCreateListContentClosure1x1(state, lt, line))
      }
    }
    jbList.addListSelectionListener(MenuListViewControlCreateListContentClosure2(jbList, AtomicReference()))
    // Enter and mouse clicks share one listener. A click of any count calls it with a null event,
    // so a double click calls it twice.
    val click = ListContentClickListener(jbList)
    jbList.registerKeyboardAction(click, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED)
    jbList.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) = click.actionPerformed(null)
    })
    jbList.registerKeyboardAction(ListContentAction(this, jbList, lifetime, mergingQueue), KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), JComponent.WHEN_FOCUSED)
    // With cycle scrolling, Up on the first row or with nothing selected goes to the last row, and
    // Down on the last row goes to the first: with 5 rows, Up at 0 gives 4 and Down at 4 gives 0.
    if (enableInfiniteCycleScroll) {
      jbList.registerKeyboardAction({ jbList.selectedIndex = if (jbList.selectedIndex <= 0) model.size - 1 else jbList.selectedIndex - 1 },
                                    KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED)
      jbList.registerKeyboardAction({ jbList.selectedIndex = if (jbList.selectedIndex >= model.size - 1) 0 else jbList.selectedIndex + 1 },
                                    KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED)
    }
    return jbList
  }

  /** Expands the line; its expansion opens the child menu. */
  fun showChildPopup(line: BeTreeGridLine?, lifetime: Lifetime, mergingQueue: Alarm, jbList: JBList<Any>) {
    line?.isExpanded?.set(true)
  }

  /** Opens the children of [line] as a menu beside its row, closed when the line collapses; closing it collapses the line. */
  fun showChildPopup(lifetime: Lifetime, line: BeTreeGridLine, mergingQueue: Alarm, jbList: JBList<Any>, visibleRowsCount: Int, enableInfiniteCycleScroll: Boolean) {
    if (line.children.isEmpty()) return
    // Dropping the pending requests leaves only the latest one, which runs later with zero delay
    // rather than inside this call.
    mergingQueue.cancelAllRequests()
    mergingQueue.addRequest({
      // The line may have collapsed, or the lifetime ended, between queuing and running.
      if (!lifetime.isAlive || !line.isExpanded.value) return@addRequest
      val popupLifetime = lifetime.createNested()
      val childList = createListContent(popupLifetime, line.children, Alarm(), visibleRowsCount, enableInfiniteCycleScroll)
      val popup = AbstractPopup().init(component = JScrollPane(childList), preferredFocusedComponent = childList, cancelCallback = PopupLineComputable<Any>(line))
      childList.registerKeyboardAction(MenuListViewControlShowChildPopupClosure1x1(AtomicReference(popup)), KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), JComponent.WHEN_FOCUSED)
      // Collapsing the line ends the popup lifetime, which is nested in the list's. That cancels
      // the popup below and ends the child list's subscriptions.
      line.isExpanded.change.advise(popupLifetime) { if (!it) popupLifetime.terminate() }
      popupLifetime.onTermination { popup.cancel() }
      // The popup opens at the right edge of the line's row: a row at x 0, width 200, y 40 gives
      // point (200, 40). If the line is not found, getCellBounds gets -1 and returns null, and the
      // popup opens at the list's top right corner.
      val row = jbList.getCellBounds(lineIndex(jbList, line), lineIndex(jbList, line))
      popup.show(RelativePoint(jbList, if (row == null) Point(jbList.width, 0) else Point(row.x + row.width, row.y)))
    }, 0)
  }

  /**
   * Compares rows by identity; -1 when the line is not shown.
   */
  private fun lineIndex(jbList: JBList<Any>, line: BeTreeGridLine) = (0 until jbList.model.size).firstOrNull { jbList.model.getElementAt(it) === line } ?: -1
}

/** What opening a child menu of one list needs. */
internal class ListContentState(val owner: MenuListViewControl, val mergingQueue: Alarm, val jbList: JBList<Any>, val visibleRowsCount: Int,
                                val enableInfiniteCycleScroll: Boolean)
