/*
 * Binds basic models to Swing components. Each view control builds one component, applies the
 * shared enabled, visibility and tooltip binding through bindCommon, then advises the model's
 * properties for the given lifetime. Two-way bindings go through bindBothWays or a local guard
 * with noReenter, so that writing a model value into a component does not let the component's
 * listener write it straight back. Grids and toolbars nest child views through getView and give
 * each child a lifetime that ends when that child is replaced or removed.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithEditableText
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.GridOrientation
import com.jetbrains.rd.platform.util.noReenter
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.utils.addMouseListener
import com.jetbrains.rd.ui.bindable.views.utils.prepareActionWithUpdate
import com.jetbrains.rd.ui.bindable.views.utils.simpleText
import com.jetbrains.rd.ui.bindable.views.utils.tryAddCustomShortCut
import com.jetbrains.rd.ui.bindable.views.utils.tryGetTooltip
import com.jetbrains.rd.ui.bindable.views.utils.update
import com.jetbrains.rd.ui.bindable.views.utils.updateActionEvent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IProperty
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSpinner
import javax.swing.JTextField
import javax.swing.SpinnerNumberModel
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import net.miginfocom.swing.MigLayout

// The plain views of the basic model kinds: each shows its model's state and writes the user's changes back while the lifetime lives.

/** Enabled state, visibility and tooltip of any control. */
private fun <C : JComponent> C.bindCommon(model: BeControl, lifetime: Lifetime): C = apply {
    model.enabled.advise(lifetime) { isEnabled = it }
    // Only Visible shows the component; every other ControlVisibility value hides it.
    model.visible.advise(lifetime) { isVisible = it == ControlVisibility.Visible }
    model.tooltip.advise(lifetime) { toolTipText = it }
}

/** Sets a component from [property], and [property] from the component through [listen], without echo. */
private fun <T> bindBothWays(property: IProperty<T>, lifetime: Lifetime, show: (T) -> Unit, listen: (() -> Unit) -> Unit, read: () -> T) {
    // Each binding gets its own guard object, so noReenter on it blocks only this binding's echo.
    // While show is setting the component, the listener's write-back for this binding does not
    // run.
    val guard = Any()
    property.advise(lifetime) { guard.noReenter { show(it) } }
    // Swing listeners added here are never removed, so the lifetime check stops them from writing
    // into the model after the binding has ended.
    listen { if (lifetime.isAlive) guard.noReenter { property.set(read()) } }
}

class LabelViewControl(private val project: Project) : ViewBinder<BeLabel> {
    override fun bind(viewModel: BeLabel, lifetime: Lifetime): JComponent =
        JLabel().bindCommon(viewModel, lifetime).apply { viewModel.text.advise(lifetime) { text = it } }
}

class RichTextViewControl(private val project: Project) : ViewBinder<BeRichText> {
    /**
     * The advised value is ignored. The label takes the model's simpleText again on each text
     * change.
     */
    override fun bind(viewModel: BeRichText, lifetime: Lifetime): JComponent =
        JLabel().bindCommon(viewModel, lifetime).apply { viewModel.text.advise(lifetime) { text = viewModel.simpleText } }
}

/**
 * A button showing its content's text and the icon, tooltip and shortcut of its predefined behaviour, kept up to date
 * through an action; a click or the shortcut fires the model's action.
 */
class ButtonViewControl(private val project: Project) : ViewBinder<BeButton> {
    override fun bind(viewModel: BeButton, lifetime: Lifetime): JComponent {
        // Links the model to the platform action system: update fills the presentation from the
        // model, and performing the action fires the model's click signal.
        val action = object : AnAction() {
            override fun update(e: AnActionEvent) = viewModel.updateActionEvent(e, project)
            override fun actionPerformed(e: AnActionEvent) = viewModel.action.click.fire(Unit)
        }
        val button = ActionButton(action).bindCommon(viewModel, lifetime)
        // update(action) has to run before the template presentation is read, or the button would
        // copy a stale text and icon.
        val show = {
            update(action)
            button.text = action.templatePresentation.text
            button.icon = action.templatePresentation.icon
            button.toolTipText = viewModel.tryGetTooltip()
        }
        // Runs once now so the button already has its text, icon and tooltip when it is returned.
        // prepareActionWithUpdate receives the same refresh to call later.
        show()
        viewModel.prepareActionWithUpdate(lifetime, show)
        viewModel.addMouseListener(button)
        viewModel.tryAddCustomShortCut(action, null, button, lifetime)
        return button
    }
}

class CheckboxViewControl(private val project: Project) : ViewBinder<BeCheckbox> {
    override fun bind(viewModel: BeCheckbox, lifetime: Lifetime): JComponent = JCheckBox().bindCommon(viewModel, lifetime).apply {
        viewModel.text.advise(lifetime) { text = it }
        // A null value shows as unchecked because only true selects. Every item event, checking or
        // unchecking, writes isSelected back.
        bindBothWays(viewModel.property, lifetime, { isSelected = it == true }, { set -> addItemListener { set() } }) { isSelected }
    }
}

class SpinnerViewControl(private val project: Project) : ViewBinder<BeSpinner> {
    /**
     * The spinner model takes min and max once and steps by 1. The current value must lie within
     * min..max, or SpinnerNumberModel throws IllegalArgumentException.
     */
    override fun bind(viewModel: BeSpinner, lifetime: Lifetime): JComponent =
        JSpinner(SpinnerNumberModel(viewModel.value.value, viewModel.min, viewModel.max, 1)).bindCommon(viewModel, lifetime).apply {
            // The cast holds because the number model was built from Int values.
            bindBothWays(viewModel.value, lifetime, { value = it }, { set -> addChangeListener { set() } }) { value as Int }
        }
}

/** A text field for a text box or an expandable text box. */
class TextBoxViewControl(private val project: Project) : ViewBinder<BeControlWithEditableText> {
    /**
     * 20 columns sets the field's preferred width.
     */
    override fun bind(viewModel: BeControlWithEditableText, lifetime: Lifetime): JComponent = JTextField(20).bindCommon(viewModel, lifetime).apply {
        // Skipping equal text avoids replacing the whole document, which would fire more edit
        // events and move the caret.
        bindBothWays(viewModel.text, lifetime, { if (text != it) text = it }, { set ->
            document.addDocumentListener(object : DocumentListener {
                // Every edit writes the full text. A replacement first writes the text after the
                // removal, then the text after the insertion.
                override fun insertUpdate(e: DocumentEvent) = set()
                override fun removeUpdate(e: DocumentEvent) = set()
                override fun changedUpdate(e: DocumentEvent) = set()
            })
        }) { text }
    }
}

/** A combo box of its items' texts; choosing one sets the selected index, typing into an editable one sets the text. */
class ComboBoxViewControl(private val project: Project) : ViewBinder<BeComboBox> {
    override fun bind(viewModel: BeComboBox, lifetime: Lifetime): JComponent = JComboBox<String>().bindCommon(viewModel, lifetime).apply {
        isEditable = viewModel.isEditable
        val guard = Any()
        // Any change to the items rebuilds the whole list. The guard keeps the action events fired
        // by removeAllItems and addItem from writing a selection back. A label item shows its
        // text; any other item shows its toString.
        viewModel.items.advise(lifetime) { _ ->
            guard.noReenter {
                removeAllItems()
                viewModel.items.forEach { addItem((it as? BeLabel)?.text?.value ?: it.toString()) }
                // Clamps to the last item; for example, an index of 5 with 3 items selects 2. With
                // no items, itemCount - 1 is -1, which clears the selection.
                selectedIndex = viewModel.selectedIndex.value.coerceAtMost(itemCount - 1)
            }
        }
        // An index past the current items is ignored rather than failing. It takes effect only
        // when the items already cover it.
        viewModel.selectedIndex.advise(lifetime) { index -> guard.noReenter { if (index < itemCount) selectedIndex = index } }
        // A non-editable box has no text of its own to show, so the model's text is applied only
        // to an editable one.
        viewModel.text.advise(lifetime) { text -> guard.noReenter { if (isEditable) editor.item = text } }
        addActionListener {
            if (lifetime.isAlive) guard.noReenter {
                // A selected item always wins. The typed text is written only when nothing is
                // selected (-1) and the box is editable.
                if (selectedIndex >= 0) viewModel.selectedIndex.set(selectedIndex)
                else if (isEditable) viewModel.text.set(editor.item?.toString().orEmpty())
            }
        }
    }
}

/** The views of a grid's elements in one column or one row, rebuilt when its elements change. */
class GridViewControl(private val project: Project) : ViewBinder<BeGrid> {
    override fun bind(viewModel: BeGrid, lifetime: Lifetime): JComponent {
        // flowy stacks children top to bottom for a vertical grid; without it they flow left to
        // right. insets 0 drops the panel's margin.
        val panel = JPanel(MigLayout(if (viewModel.orientation == GridOrientation.Vertical) "insets 0, flowy" else "insets 0")).bindCommon(viewModel, lifetime)
        // A transparent panel lets the parent's background show through.
        panel.isOpaque = false
        // Each new item list clears and rebuilds the panel, and the lifetime of the previous
        // list's child views ends with that change.
        viewModel.items.view(lifetime) { itemsLifetime, items ->
            panel.removeAll()
            // growx stretches each child to the panel's width.
            items.forEach { panel.add(it.content.getView(itemsLifetime, project), "growx") }
            // The panel's children were changed after layout, so it must lay out and paint again.
            panel.revalidate()
            panel.repaint()
        }
        return panel
    }
}

/** The views of a toolbar's items in a row, each bound while it is in the toolbar. */
class ToolbarViewControl(private val project: Project) : ViewBinder<BeToolbar> {
    override fun bind(viewModel: BeToolbar, lifetime: Lifetime): JComponent {
        val panel = JPanel(MigLayout("insets 0")).bindCommon(viewModel, lifetime)
        // Kept in step with the panel's children: entry i is the lifetime of component i. This is
        // what lets a removal at an index end the right child.
        val itemLifetimes = ArrayList<LifetimeDefinition>()
        viewModel.leftItems.adviseAddRemove(lifetime) { kind, index, item ->
            if (kind == AddRemove.Add) {
                // Nested under the toolbar's lifetime, so every item's view ends when the
                // toolbar's view does.
                val itemLifetime = lifetime.createNested().also { itemLifetimes.add(index, it) }
                panel.add(item.getView(itemLifetime, project), index)
            } else {
                // For example, removing index 1 from items a, b, c ends b's lifetime and removes
                // its component, which leaves a and c at indexes 0 and 1 in both lists.
                itemLifetimes.removeAt(index).terminate()
                panel.remove(index)
            }
            panel.revalidate()
            panel.repaint()
        }
        return panel
    }
}
