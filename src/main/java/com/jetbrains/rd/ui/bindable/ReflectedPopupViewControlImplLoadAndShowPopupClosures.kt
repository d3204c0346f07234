package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.ui.popup.JBPopup
import javax.swing.JComponent
import javax.swing.plaf.LayerUI

/** Fits the popup to its content again when the model asks for a resize. */
internal class ReflectedPopupViewControlImplLoadAndShowPopupClosure(private val popup: JBPopup) : (Unit) -> Unit {
  override fun invoke(it: Unit) = popup.pack(true, true)
}

/** Shows the popup once the model's content is loaded. */
internal class ReflectedPopupViewControlImplLoadAndShowPopupClosure2(private val viewControl: ReflectedPopupViewControlImpl, private val popup: JBPopup) : (Unit) -> Unit {
  override fun invoke(it: Unit) {
    if (!popup.isDisposed && !popup.isVisible) popup.showCenteredInCurrentWindow(viewControl.project)
  }
}

/** The layer over a reflected popup's content; it draws the content as it is. */
internal class MyLayerUISubclass : LayerUI<JComponent>()
