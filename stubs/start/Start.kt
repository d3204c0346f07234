// Stand-in for the IDE host's start: does the host's part (application, project, a window and a tool window) and runs the plug-in's demo tabs and internal widgets.
package start

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.jetbrains.rd.platform.internal.InternalWidgetsToolWindow
import com.jetbrains.rd.ui.bedsl.demo.DemoComboTab
import com.jetbrains.rd.ui.bedsl.demo.DemoLabelsTab
import com.jetbrains.rd.ui.bedsl.demo.DemoTogglesTab
import com.jetbrains.rd.ui.bedsl.demo.DemoTreeGridTab
import com.jetbrains.rd.ui.bedsl.dsl.tabbedControl
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JTabbedPane
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

/** The demo tabs turned into Swing through the view registry, and the internal widgets over the combo tab's chosen values. */
fun startContent(lifetime: Lifetime, project: Project): JTabbedPane {
  ApplicationManager.getApplication()
  val comboTab = DemoComboTab()
  val labelsTab = DemoLabelsTab()
  val togglesTab = DemoTogglesTab()
  val treeGridTab = DemoTreeGridTab()
  val demo = tabbedControl(lifetime) {
    tab(comboTab.title) { comboTab.getContent(lifetime) }
    tab(labelsTab.title) { labelsTab.getContent(lifetime) }
    tab(togglesTab.title) { togglesTab.getContent(lifetime) }
    tab(treeGridTab.title) { treeGridTab.getContent(lifetime) }
  }
  // In this stub ToolWindow is built by its constructor, while in the IntelliJ Platform ToolWindow
  // is an interface and a tool window comes from ToolWindowManager.
  val toolWindow = ToolWindow()
  val status = Signal<String>()
  val requestStatus = Signal<Unit>()
  requestStatus.advise(lifetime) { status.fire(with(comboTab.model) { "${stringProperty.value}, ${intProperty.value}, ${enumProperty.value}" }) }
  comboTab.model.stringProperty.advise(lifetime) { requestStatus.fire(Unit) }
  val widgets = InternalWidgetsToolWindow(toolWindow)
  widgets.addTabBuilder { builder ->
    builder.logTab("Log", comboTab.model.stringProperty, project) { "chosen: $it" }
    builder.statusTab("Status", status, requestStatus)
  }
  widgets.show(lifetime)
  return JTabbedPane().apply {
    addTab("Demo", demo.getView(lifetime, project))
    addTab("Internal widgets", toolWindow.contentManager.component as JComponent)
  }
}

fun main() {
  SwingUtilities.invokeLater {
    val lifetime = LifetimeDefinition()
    val frame = JFrame("Demo")
    frame.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
    frame.addWindowListener(object : java.awt.event.WindowAdapter() {
      override fun windowClosed(e: java.awt.event.WindowEvent) = lifetime.terminate()
    })
    // Project is also built directly here, while in the IntelliJ Platform it is an interface and
    // projects come from ProjectManager.
    frame.contentPane.add(startContent(lifetime, Project()))
    frame.setSize(900, 700)
    frame.isVisible = true
  }
}
