package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

/** Something a view listens for on a control; [triggered] is fired when it happens. */
abstract class BeActionListener {
    val triggered = Signal<Unit>()
}

/** Listens for a shortcut given as text. */
class BeShortcutListener(val shortcut: String) : BeActionListener()

/** Listens for the shortcuts of the IDE action [actionId]. */
class BeActionIdListener(val actionId: String) : BeActionListener()

/** Listens for the shortcut of a predefined behaviour. */
class BePredefinedShortcutListener(val shortcut: BeCommonBehavior) : BeActionListener()

class BeMouseListener(val mouseAction: BeMouseAction) : BeActionListener()

class BeControlActionListener(val action: BeControlAction) : BeActionListener()

/** A control whose view fires [listeners] as their shortcuts, clicks or focus changes happen. */
class BeBehaviorControl(val content: BeControl) : BeControl() {
    val listeners = ViewableList<BeActionListener>()
}

/** A notification bar over an editor: its [text], [actions] and whether it shows that it is [busy]. */
class BeEditorNotificationPanel(val actions: List<BeControl>) : BeControl() {
    val text = Property("")
    val busy = Property(ControlVisibility.Hidden)
}
