/*
 * Chooses cell colours from the look and feel's UIManager keys by selection and focus. It falls
 * back to white or black when no colour is defined.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Color
import javax.swing.UIManager

/** Colours of a tree-grid cell, from the look and feel's table colours. */
object BeGridUI {
  fun getBackground(isSelected: Boolean, hasFocus: Boolean): Color = when {
    isSelected && hasFocus -> UIManager.getColor("Table.selectionBackground")
    // A selected cell without focus uses the inactive selection colour, or the focused one when
    // that key is missing.
    isSelected -> UIManager.getColor("Table.selectionInactiveBackground") ?: UIManager.getColor("Table.selectionBackground")
    else -> UIManager.getColor("Table.background")
  } ?: Color.WHITE

  fun getForeground(isSelected: Boolean, hasFocus: Boolean): Color = when {
    isSelected && hasFocus -> UIManager.getColor("Table.selectionForeground")
    isSelected -> UIManager.getColor("Table.selectionInactiveForeground") ?: UIManager.getColor("Table.selectionForeground")
    else -> UIManager.getColor("Table.foreground")
  } ?: Color.BLACK
}
