/*
 * Builds an IntelliJ popup around the given JLayer by passing settings from the view control's
 * model into AbstractPopup.init as the object is constructed. The model supplies the movable,
 * resizable and modality flags, the title text, the ad text and the layout persistence mode. The
 * view control also supplies the keyboard actions. Initial focus goes to the content's first
 * focusable control.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.ui.popup.ActiveIcon
import com.intellij.ui.popup.AbstractPopup
import com.intellij.util.ui.EmptyIcon
import com.jetbrains.ide.model.uiautomation.DialogLayoutPersistenceMode
import com.jetbrains.ide.model.uiautomation.DialogModality
import com.jetbrains.rd.ui.bedsl.dsl.getText
import java.awt.Component
import javax.swing.JLayer

class ReflectedPopupViewControlImplLoadPopupClosure(private val viewControl: ReflectedPopupViewControlImpl, private val content: JLayer<*>)
  : AbstractPopup() {
  init {
    // The model's controlId is passed only when non-empty, otherwise null, and `!!` throws if it
    // is null. Only MODAL gives a modal popup, and only SIZE_AND_POSITION turns on persistence.
    super.init(
      viewControl.project,
      content,
      content.findFirstFocusableControl(),
      false,
      false,
      viewControl.model.isMovable,
      if (viewControl.model.controlId.value!!.isNotEmpty()) viewControl.model.controlId.value!! else null,
      viewControl.model.isResizable,
      viewControl.model.title?.getText(),
      ReflectedPopupViewControlImplLoadPopupCancelCallbackClosure1x1,
      true,
      LinkedHashSet(),
      viewControl.model.layoutPersistenceMode == DialogLayoutPersistenceMode.SIZE_AND_POSITION,
      null,
      null,
      null,
      false,
      ActiveIcon(EmptyIcon.ICON_0),
      false,
      true,
      true,
      null,
      0.0f,
      null,
      true,
      viewControl.model.modality == DialogModality.MODAL,
      arrayOf<Component>(),
      viewControl.model.adText,
      2,
      false,
      viewControl.myKeyboardActions,
      null,
      null,
      false,
      true,
      true,
      null,
      false,
      null
    )
  }
}
