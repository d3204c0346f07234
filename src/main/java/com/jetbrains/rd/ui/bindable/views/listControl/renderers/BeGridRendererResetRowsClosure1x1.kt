package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeGridElement
import com.jetbrains.ide.model.uiautomation.BeSizingType

/** The MigLayout row or column constraint of a grid element: growing for a fill size, fitted to its content otherwise. */
internal object BeGridRendererResetRowsClosure1x1 : (BeGridElement) -> CharSequence {
  override fun invoke(element: BeGridElement): CharSequence =
    if (element.size.unit == BeSizingType.Fill) "[grow]" else "[]"
}
