package com.jetbrains.rd.ui.bindable

/** Builds the popup of a popup model and shows it. */
interface PopupViewControl {
  fun loadAndShowPopup()
}
