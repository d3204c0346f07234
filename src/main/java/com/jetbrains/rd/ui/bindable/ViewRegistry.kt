/*
 * Maps each UI model kind to the Swing code that shows it, with one registry per project.
 * getBinder picks a view control by the model's runtime type, and getView binds that control to
 * the model for a lifetime and keeps the view's maximum width equal to the model's maxSize while
 * leaving its height alone. getRenderer makes the same kind of choice for cells of a tree grid.
 * showPopup hands a BePopup to PopupViewControlImpl and any other popup kind to the reflected view
 * control. Registries are cached per project in a weak map behind a lock.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeAbstractPopup
import com.jetbrains.ide.model.uiautomation.BeArrowControl
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeMenuList
import com.jetbrains.ide.model.uiautomation.BeMutableSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.ide.model.uiautomation.BeTextArea
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControlWithEditableText
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BePopup
import com.jetbrains.ide.model.uiautomation.BeRadioButton
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTabbedControl
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.ui.bindable.views.ButtonViewControl
import com.jetbrains.rd.ui.bindable.views.CheckboxViewControl
import com.jetbrains.rd.ui.bindable.views.ComboBoxViewControl
import com.jetbrains.rd.ui.bindable.views.GridViewControl
import com.jetbrains.rd.ui.bindable.views.LabelViewControl
import com.jetbrains.rd.ui.bindable.views.MenuListViewControl
import com.jetbrains.rd.ui.bindable.views.RadioButtonViewControl
import com.jetbrains.rd.ui.bindable.views.RichTextViewControl
import com.jetbrains.rd.ui.bindable.views.SpinnerViewControl
import com.jetbrains.rd.ui.bindable.views.TabbedViewControl
import com.jetbrains.rd.ui.bindable.views.TextAreaViewControl
import com.jetbrains.rd.ui.bindable.views.TextBoxViewControl
import com.jetbrains.rd.ui.bindable.views.ToolbarViewControl
import com.jetbrains.rd.ui.bindable.views.MutableSpanGridViewControl
import com.jetbrains.rd.ui.bindable.views.SpanGridViewControl
import com.jetbrains.rd.ui.bindable.views.listControl.BeTreeOrTable
import com.jetbrains.rd.ui.bindable.views.listControl.ITreeGridRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeArrowRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeButtonRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeCheckBoxRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeGridRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeLabelRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeLinkRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeRichTextRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeSpinnerRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeTextAreaRenderer
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.BeTextBoxRenderer
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeEditorNotificationPanel
import com.jetbrains.ide.model.uiautomation.BeHtmlViewer
import com.jetbrains.ide.model.uiautomation.BeProgress
import com.jetbrains.ide.model.uiautomation.BeSearchBox
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTextControl
import com.jetbrains.ide.model.uiautomation.BeTextControlWithLanguage
import com.jetbrains.ide.model.uiautomation.BeToggleButton
import com.jetbrains.rd.ui.bindable.views.BehaviorControlViewControl
import com.jetbrains.rd.ui.bindable.views.EditorNotificationPanelViewControl
import com.jetbrains.rd.ui.bindable.views.HtmlViewerViewControl
import com.jetbrains.rd.ui.bindable.views.ProgressViewControl
import com.jetbrains.rd.ui.bindable.views.SearchBoxViewControl
import com.jetbrains.rd.ui.bindable.views.TextControlViewControl
import com.jetbrains.rd.ui.bindable.views.TextControlWithLanguageViewControl
import com.jetbrains.rd.ui.bindable.views.ToggleButtonViewControl
import com.jetbrains.rd.ui.bindable.views.customControls.TextBoxControlJb
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Dimension
import java.util.WeakHashMap
import javax.swing.JComponent

/** Which view control shows each model kind in a project, and which renderer draws it in a tree-grid cell. */
class ViewRegistry private constructor(private val project: Project) {
  /**
   * A when takes the first branch whose type test matches, so a kind that extends another listed
   * kind must stay above it or it gets the other kind's view. Each call makes a new view control
   * and never reuses one. A model with no branch throws IllegalArgumentException naming its class.
   * The cast to ViewBinder<BeControl> is unchecked, so the result may only be bound to the model
   * it was chosen for, which is what getView does.
   */
  @Suppress("UNCHECKED_CAST")
  fun getBinder(model: BeControl): ViewBinder<BeControl> = when (model) {
    // more specific kinds first
    is BeMutableSpanGrid -> MutableSpanGridViewControl(project)
    is BeSpanGrid -> SpanGridViewControl(project)
    is BeTabbedControl -> TabbedViewControl(project)
    is BeRadioButton -> RadioButtonViewControl(project)
    is BeLabel -> LabelViewControl(project)
    is BeTextArea -> TextAreaViewControl(project)
    is BeRichText -> RichTextViewControl(project)
    is BeButton -> ButtonViewControl(project)
    is BeCheckbox -> CheckboxViewControl(project)
    is BeSpinner -> SpinnerViewControl(project)
    is BeTextControlWithLanguage -> TextControlWithLanguageViewControl(project)
    is BeTextBox -> object : ViewBinder<BeTextBox> {
      // A text box is bound straight to TextBoxControlJb without the project. Because this branch
      // comes before BeTextControl and BeControlWithEditableText, a text box that is also one of
      // those kinds still gets this view.
      override fun bind(viewModel: BeTextBox, lifetime: Lifetime): JComponent = TextBoxControlJb(viewModel, lifetime)
    }
    is BeTextControl -> TextControlViewControl(project)
    is BeControlWithEditableText -> TextBoxViewControl(project)
    is BeComboBox -> ComboBoxViewControl(project)
    is BeGrid -> GridViewControl(project)
    is BeToolbar -> ToolbarViewControl(project)
    is BeMenuList -> MenuListViewControl(project)
    is BeProgress -> ProgressViewControl(project)
    is BeToggleButton -> ToggleButtonViewControl(project)
    is BeSearchBox -> SearchBoxViewControl(project)
    is BeHtmlViewer -> HtmlViewerViewControl(project)
    is BeEditorNotificationPanel -> EditorNotificationPanelViewControl(project)
    is BeBehaviorControl -> BehaviorControlViewControl(project)
    is BeTreeGrid -> object : ViewBinder<BeTreeGrid> {
      // The tree grid's view is built by BeTreeOrTable from the lifetime, the model and the
      // project. It is the last type test, so it is reached only by models that match none of the
      // kinds above.
      override fun bind(viewModel: BeTreeGrid, lifetime: Lifetime): JComponent = BeTreeOrTable(lifetime, viewModel, project).build()
    }
    else -> throw IllegalArgumentException("No view for ${model::class.java.simpleName}")
  } as ViewBinder<BeControl>

  /** Shows [model] as a popup while [lifetime] lives. */
  fun showPopup(model: BeAbstractPopup, lifetime: Lifetime) =
    (if (model is BePopup) PopupViewControlImpl(lifetime, model, project) else ReflectedPopupViewControlImpl(lifetime, model, project)).loadAndShowPopup()

  /**
   * Returns null for kinds that have no cell renderer, such as a combo box or a tabbed control,
   * and callers must handle that. As in getBinder, the first matching branch wins and each call
   * makes a new renderer. Only the button and grid renderers are given the project.
   */
  @Suppress("UNCHECKED_CAST")
  fun getRenderer(model: BeControl): ITreeGridRenderer<BeControl>? = when (model) {
    is BeLabel -> BeLabelRenderer()
    is BeRichText -> BeRichTextRenderer()
    is BeCheckbox -> BeCheckBoxRenderer()
    is BeSpinner -> BeSpinnerRenderer()
    is BeTextArea -> BeTextAreaRenderer()
    is BeTextBox -> BeTextBoxRenderer()
    is BeArrowControl -> BeArrowRenderer()
    is BeLink -> BeLinkRenderer()
    is BeButton -> BeButtonRenderer(project)
    is BeGrid -> BeGridRenderer(project)
    else -> null
  } as ITreeGridRenderer<BeControl>?

  companion object {
    // Holds one registry per project. Each is made on first request, and the key is held weakly.
    private val instances = WeakHashMap<Project, ViewRegistry>()

    // The lock makes the lookup and the insert one step, so two threads asking for the same
    // project at once get the same registry.
    fun getInstance(project: Project): ViewRegistry = synchronized(instances) { instances.getOrPut(project) { ViewRegistry(project) } }
  }
}

/** The Swing view of a model, bound to it while [lifetime] lives, and no wider than the model's max size. */
fun BeControl.getView(lifetime: Lifetime, project: Project): JComponent =
  ViewRegistry.getInstance(project).getBinder(this).bind(this, lifetime).also { view ->
    maxSize.advise(lifetime) { view.maximumSize = Dimension(it, view.maximumSize.height) }
  }
