package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** What a click on a button or link fires. */
class BeClickAction {
    val click = Signal<Unit>()
}

/** A button showing [content]. */
abstract class BeAbstractButton(val content: BeAbstractText) : BeControl()

open class BeButton(content: BeAbstractText, val style: BeButtonStyle = BeButtonStyle.DEFAULT) : BeAbstractButton(content) {
    val action = BeClickAction()
    val isMouseOver = Property(false)
}

/** A button whose icon and shortcut come from [predefinedBehavior]. */
class BePredefinedBehaviorButton(content: BeAbstractText, style: BeButtonStyle, val predefinedBehavior: BeCommonBehavior) : BeButton(content, style)

class BeToggleButton(content: BeAbstractText) : BeAbstractButton(content) {
    val isChecked = Property(false)
}

class BeLink(val content: BeAbstractText) : BeControl() {
    val action = BeClickAction()
}

class BeArrowControl(orientation: ArrowOrientation) : BeControl() {
    val orientation = Property(orientation)
    val click = Signal<Unit>()
}

/** A check box: [property] is null while it is in the third state. */
class BeCheckbox : BeControl() {
    val text = Property("")
    val property = Property<Boolean?>(false)
}

class BeRadioButton : BeControl() {
    val description = BeLabel()
    val property = Property(false)
}
