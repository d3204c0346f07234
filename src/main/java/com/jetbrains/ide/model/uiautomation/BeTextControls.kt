package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The outcome of a validation: its [state] and the message shown with it. */
class ValidationResult(val state: ValidationStates = ValidationStates.validationPassed, val resultMessage: String = "") {
    val icon = Property<IconModel?>(null)
}

/** Caret, selection and editing settings of a text box; [updateSourceTrigger] says when typed text reaches the model. */
class BeTextBoxSettings(val updateSourceTrigger: UpdateSourceTrigger) {
    val caret = Property(0)
    val selectionLength = Property(0)
    val readonly = Property(false)
    val textSettings = BeTextSettings()
    val useCamelHumps = Property(false)
}

/** A text with a caret. */
open class BeTextControl(val settings: BeTextBoxSettings) : BeControlWithEditableText()

/** A text in the given [language], with the [signature] of the element it edits. */
class BeTextControlWithLanguage(settings: BeTextBoxSettings, val language: String) : BeTextControl(settings) {
    val signature = Property("")
}

class BeTextBox(settings: BeTextBoxSettings) : BeTextControl(settings) {
    val rightActions = OptProperty<List<BeButton>>()
    val completionItems = OptProperty<List<BeCompletionItem>>()
}

/** A completion offered by a text box: choosing it puts [translatedText] into the box. */
class BeCompletionItem(val translatedText: String)

class BeExpandableTextBox : BeControlWithEditableText() {
    val settings = BeTextSettings()
}

class BeSearchBox : BeControl() {
    val text = Property("")
}

class BeSpinner(val min: Int, val max: Int) : BeControl() {
    val value = Property(0.coerceIn(min, max))
}

/** A combo box of [items]; an editable one also takes typed [text]. */
class BeComboBox(val isEditable: Boolean) : BeControlWithValidation() {
    val items = ViewableList<BeControl>()
    val selectedIndex = Property(-1)
    val text = OptProperty<String>()
}

/** A progress bar: [value] as a fraction of the whole, its [color] and the [text] shown with it. */
class BeProgress : BeControl() {
    val value = Property(0.0)
    val color = Property(BeProgressColor.Default)
    val text = Property<String?>(null)
}

/** An HTML page: its [text], or the page at [url]. */
class BeHtmlViewer : BeControl() {
    val text = Property<String?>(null)
    val url = OptProperty<String>()
}
