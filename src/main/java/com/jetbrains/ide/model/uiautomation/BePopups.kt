package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import java.util.EnumSet

/** Where a popup shows. */
abstract class BePopupContext
class BeFocusCenterPopupContext : BePopupContext()
class BeWindowCenterPopupContext : BePopupContext()
class BeMousePositionPopupContext : BePopupContext()
class BeComponentPopupContext : BePopupContext()
class BeScreenPointPopupContext(val x: Int, val y: Int) : BePopupContext()

/** A popup showing [content]; the answer it is closed with is [result]. */
abstract class BeAbstractPopup(
    val content: BeControl,
    val title: BeLabel? = null,
    val adText: String? = null,
    val isMovable: Boolean = true,
    val isResizable: Boolean = true,
    val modality: DialogModality = DialogModality.MODELESS,
    val layoutPersistenceMode: DialogLayoutPersistenceMode = DialogLayoutPersistenceMode.NONE,
) : BeControl() {
    val result = OptProperty<DialogResult>()
    val context = OptProperty<BePopupContext>()
    val resize = Signal<Unit>()
    val loaded = Signal<Unit>()
}

/** A popup with title toolbars and its own rules for closing. */
class BePopup(
    content: BeControl,
    val leftTitleToolbar: BeControl,
    val rightTitleToolbar: BeControl,
    title: BeLabel? = null,
    val isFocused: Boolean = true,
    val focusable: Boolean = true,
    val cancelOnClickOutside: Boolean = true,
    val cancelOnOtherWindowOpen: Boolean = true,
    val cancelKeyEnabled: Boolean = true,
    val cancelOnWindowDeactivation: Boolean = true,
) : BeAbstractPopup(content, title)

/** Where and how long a hint shows next to the caret. */
class BeHintComponentContext(val position: BePosition?, val flags: EnumSet<BeHintDisplayFlags>, val timeout: Int)

/** A hint showing [content]; [onHidden] hides it. */
class BeHint(val content: BeControl, val context: BeHintComponentContext?) {
    val onHidden = Signal<Unit>()
}
