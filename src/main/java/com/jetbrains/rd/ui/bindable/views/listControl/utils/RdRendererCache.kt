package com.jetbrains.rd.ui.bindable.views.listControl.utils

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.ViewRegistry
import com.jetbrains.rd.ui.bindable.views.listControl.ITreeGridRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeStyleRendererPanel
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel

/**
 * Renderers for the controls of a cell. A cell may hold several controls of one kind, each drawn by its own renderer:
 * the n-th control of a kind since the last [resetCounter] gets the n-th renderer of that kind.
 */
class RdRendererCache(private val project: Project) {
  private val renderers = HashMap<Class<*>, MutableList<ITreeGridRenderer<BeControl>>>()
  private val counters = HashMap<Class<*>, Int>()

  fun resetCounter() {
    counters.clear()
    renderers.values.forEach { list -> list.forEach { it.resetCounter() } }
  }

  private fun renderer(model: BeControl, index: Int): ITreeGridRenderer<BeControl>? {
    val list = renderers.getOrPut(model.javaClass) { ArrayList() }
    if (index == list.size) list.add(ViewRegistry.getInstance(project).getRenderer(model) ?: return null)
    return list[index]
  }

  private fun nextRenderer(model: BeControl): ITreeGridRenderer<BeControl>? {
    val index = counters[model.javaClass] ?: 0
    val renderer = renderer(model, index) ?: return null
    counters[model.javaClass] = index + 1
    return renderer
  }

  /**
   * The component drawing [model] in a cell of the tree or table [component]; a control kind with no renderer shows empty,
   * a control that is not fully opaque is drawn through a translucent panel.
   */
  fun getComponent(model: BeControl, component: JComponent?, settings: RdCellSettings): JComponent {
    val drawn = nextRenderer(model)?.reset(component, model, settings) ?: JLabel()
    val opacity = model.opacity.value
    if (opacity == 1f) return drawn
    return BeStyleRendererPanel(opacity, BorderLayout()).apply {
      isOpaque = false
      add(drawn, BorderLayout.CENTER)
    }
  }

  fun isEditable(model: BeControl?): Boolean {
    if (model == null) return false
    val renderer = renderer(model, 0) ?: return false
    return renderer.isEditable() && renderer.containsEditor(model)
  }
}
