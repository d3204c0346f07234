/*
 * Builds an IntelliJ AbstractPopup at construction time by passing settings from the outer
 * PopupViewControlImpl's model into one super.init call. Model flags set focus, moving, resizing,
 * cancel behaviour and modality. Two helper closures are also passed: one gets this popup and the
 * other gets the outer control.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.ui.popup.ActiveIcon
import com.intellij.ui.popup.AbstractPopup
import com.intellij.util.ui.EmptyIcon
import com.jetbrains.ide.model.uiautomation.DialogLayoutPersistenceMode
import com.jetbrains.ide.model.uiautomation.DialogModality
import com.jetbrains.rd.ui.bedsl.dsl.getText

import java.awt.Component
import java.util.LinkedHashSet

import javax.swing.JComponent

/**
 * The content component is also asked for its first focusable control, which becomes the preferred
 * focus target.
 */
class PopupViewControlImplLoadPopupClosure(protected val outer: PopupViewControlImpl, protected val content: JComponent) : AbstractPopup() {
    init {

        // An empty controlId becomes a null key. Size and position are persisted only for
        // SIZE_AND_POSITION. The popup is modal only for DialogModality.MODAL. The left title
        // toolbar view is built from the outer lifetime and project.
        super.init(outer.project, content, content.findFirstFocusableControl(), outer.model.isFocused,
                outer.model.focusable, outer.model.isMovable, outer.model.controlId.value.let { if (it.isEmpty()) null else it }, outer.model.isResizable, outer.model.title?.getText(),
                PopupViewControlImplLoadPopupCancelCallbackClosure1x1(this), outer.model.cancelOnClickOutside, LinkedHashSet<Any>(), outer.model.layoutPersistenceMode == DialogLayoutPersistenceMode.SIZE_AND_POSITION, PopupViewControlImplLoadPopupClosure1x2(outer), null, null,
                outer.model.cancelOnOtherWindowOpen, ActiveIcon(EmptyIcon.ICON_0), outer.model.cancelKeyEnabled, true, true, null, 0f, null, true, outer.model.modality == DialogModality.MODAL, emptyArray<Component>(), outer.model.adText, 2, false, outer.myKeyboardActions,
                outer.model.leftTitleToolbar.getView(outer.lifetime, outer.project) as Component?,
                null, false, true, true, null, outer.model.cancelOnWindowDeactivation, null)
    }

    companion object {
        @JvmStatic private fun passThrough(e: RuntimeException): RuntimeException { return e }
    }
}
