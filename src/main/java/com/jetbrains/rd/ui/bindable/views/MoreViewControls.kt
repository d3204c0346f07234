package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.colors.ColorKey
import com.intellij.openapi.project.Project
import com.intellij.util.ui.AsyncProcessIcon
import com.jetbrains.ide.model.uiautomation.BeActionListener
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeEditorNotificationPanel
import com.jetbrains.ide.model.uiautomation.BeHtmlViewer
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeProgress
import com.jetbrains.ide.model.uiautomation.BeSearchBox
import com.jetbrains.ide.model.uiautomation.BeToggleButton
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.customControls.IconToggleButton
import com.jetbrains.rd.ui.bindable.views.utils.getIdeaIcon
import com.jetbrains.rd.ui.bindable.views.utils.onTextChanged
import com.jetbrains.rd.ui.bindable.views.utils.simpleText
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IViewableList
import java.awt.BorderLayout
import java.awt.Color
import java.awt.FlowLayout
import javax.swing.JComponent
import javax.swing.JEditorPane
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JProgressBar

/** A progress bar of the model's value (a fraction), in its colour, with its text under it. */
class ProgressViewControl(private val project: Project) : ViewBinder<BeProgress> {
  override fun bind(viewModel: BeProgress, lifetime: Lifetime): JComponent {
    val progressBar = JProgressBar(0, 99)
    val label = BeLabel()
    viewModel.value.advise(lifetime, ProgressViewControlBindClosure1x5(progressBar))
    viewModel.color.advise(lifetime, ProgressViewControlBindClosure1x4(progressBar))
    viewModel.text.advise(lifetime, ProgressViewControlBindClosure1x6(label))
    return JPanel(BorderLayout()).apply {
      add(progressBar, BorderLayout.CENTER)
      add(label.getView(lifetime, project), BorderLayout.SOUTH)
    }
  }
}

/** A toggle button with the model's text, icon and tooltip; its pressed state and the model's are kept the same. */
class ToggleButtonViewControl(private val project: Project) : ViewBinder<BeToggleButton> {
  override fun bind(viewModel: BeToggleButton, lifetime: Lifetime): JComponent {
    val button = IconToggleButton()
    viewModel.tooltip.view(lifetime, ToggleButtonViewControlBindClosure1x1(button))
    val setText = ToggleButtonViewControlBindClosure1x3(button)
    setText(lifetime, viewModel.content.simpleText)
    viewModel.content.onTextChanged(lifetime) { _, text -> setText(lifetime, text) }
    viewModel.content.icon.advise(lifetime) { ToggleButtonViewControlBindClosure1x2(button)(viewModel.content.getIdeaIcon(project)) }
    viewModel.isChecked.advise(lifetime, ToggleButtonViewControlBindClosure1x4(button))
    ToggleButtonViewControlBindInlinedApplyLambda2(button, this, viewModel, lifetime).invoke { viewModel.isChecked.set(it) }
    viewModel.enabled.advise(lifetime) { button.isEnabled = it }
    return button
  }
}

/** A search field whose text and the model's are kept the same. */
class SearchBoxViewControl(private val project: Project) : ViewBinder<BeSearchBox> {
  override fun bind(viewModel: BeSearchBox, lifetime: Lifetime): JComponent {
    val changeFromUI = UpdateFlag()
    val field = SearchBoxTextField(changeFromUI, viewModel, false)
    viewModel.text.advise(lifetime, SearchBoxTextSetter(changeFromUI, field))
    viewModel.enabled.advise(lifetime, SearchBoxEnabledSetter(field))
    return field
  }
}

/** An HTML page: the model's text, or the page at its address. */
class HtmlViewerViewControl(private val project: Project) : ViewBinder<BeHtmlViewer> {
  override fun bind(viewModel: BeHtmlViewer, lifetime: Lifetime): JComponent {
    val editorPane = JEditorPane("text/html", "")
    editorPane.isEditable = false
    viewModel.text.advise(lifetime, HtmlViewerPageText(editorPane))
    viewModel.url.advise(lifetime, HtmlPageLoader(editorPane))
    return editorPane
  }
}

/** A notification bar over an editor: its text, a busy icon while the model is busy, and its actions as links, on the scheme's notification colour. */
class EditorNotificationPanelViewControl(private val project: Project) : ViewBinder<BeEditorNotificationPanel> {
  override fun bind(viewModel: BeEditorNotificationPanel, lifetime: Lifetime): JComponent {
    val panel = JPanel(FlowLayout(FlowLayout.LEFT))
    panel.background = EditorNotificationPanelViewControlLambda1<Any>(ColorKey.createColorKey(BACKGROUND_KEY), Color(0xFF, 0xF8, 0xE1)).produce()
    val busy = AsyncProcessIcon(BACKGROUND_KEY)
    viewModel.busy.advise(lifetime, AnimatedIconVisibilityHandler(busy))
    val text = JLabel()
    viewModel.text.advise(lifetime) { text.text = it }
    panel.add(busy)
    panel.add(text)
    viewModel.actions.forEach { panel.add(it.getView(lifetime, project)) }
    return panel
  }

  companion object {
    const val BACKGROUND_KEY = "NOTIFICATION_BACKGROUND"
  }
}

/** The view of the model's content; the content's view fires the model's listeners on their shortcuts, clicks and focus changes. */
class BehaviorControlViewControl(private val project: Project) : ViewBinder<BeBehaviorControl> {
  override fun bind(viewModel: BeBehaviorControl, lifetime: Lifetime): JComponent {
    val view = viewModel.content.getView(lifetime, project)
    val unbinds = ArrayList<() -> Unit>()
    viewModel.listeners.adviseAddRemove(lifetime) { kind, index, listener ->
      if (kind == AddRemove.Add) unbinds.add(index, bindListener(view, listener)) else unbinds.removeAt(index)()
    }
    return view
  }

  /** Binds [listener] to [view]; what it gives back takes off the key bindings, mouse and focus listeners that binding added. */
  private fun bindListener(view: JComponent, listener: BeActionListener): () -> Unit {
    val keys = view.registeredKeyStrokes.toSet()
    val mouseListeners = view.mouseListeners.toSet()
    val focusListeners = view.focusListeners.toSet()
    BehaviorControlViewControlBindClosure1x1(view)(IViewableList.Event.Add(0, listener))
    val addedKeys = view.registeredKeyStrokes.filter { it !in keys }
    val addedMouseListeners = view.mouseListeners.filter { it !in mouseListeners }
    val addedFocusListeners = view.focusListeners.filter { it !in focusListeners }
    return {
      addedKeys.forEach(view::unregisterKeyboardAction)
      addedMouseListeners.forEach(view::removeMouseListener)
      addedFocusListeners.forEach(view::removeFocusListener)
    }
  }
}
