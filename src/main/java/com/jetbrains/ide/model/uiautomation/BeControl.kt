package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** A control of the ui-automation model: the state every control shares, each a property a view advises. */
abstract class BeControl : RdBindableBase() {
    val controlId = Property("")
    val enabled = Property(true)
    val visible = OptProperty<ControlVisibility>()
    val tooltip = Property<String?>(null)
    val opacity = Property(1f)
    val maxSize = OptProperty<Int>()
}

/** A control whose value is checked: [revalidate] asks for a check, [validationResult] holds its outcome. */
abstract class BeControlWithValidation : BeControl() {
    val validationResult = OptProperty<ValidationResult>()
    val revalidate = Signal<ValidationTrigger>()
}

/** A control with text the user edits. */
abstract class BeControlWithEditableText : BeControlWithValidation() {
    val text = Property("")
    val placeholder = OptProperty<String>()
    val handledByParent = Property(false)
}

/** Font of a text. */
class BeTextSettings {
    val fontStyle = OptProperty<BeFontStyle>()
    val fontSize = OptProperty<BeFontSize>()
}

/** A text shown by a control: its mnemonic position, the control it labels, its icon and font. */
abstract class BeAbstractText : BeControl() {
    val shortcutIndex = Property(-1)
    val target = Property("")
    val icon = Property<IconModel?>(null)
    val settings = BeTextSettings()
}

class BeLabel : BeAbstractText() {
    val text = Property("")
}

class BeRichText(val isSelectable: Boolean) : BeAbstractText() {
    val text = OptProperty<RichTextModel>()
}

/** A text area showing [text]. */
class BeTextArea : BeControl() {
    val text = Property("")
}
