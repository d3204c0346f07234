// Stand-in for the IDE platform's JBPopupListener and LightweightWindowEvent: told when a popup closes, and whether with OK.
package com.intellij.openapi.ui.popup

interface JBPopupListener {
  fun onClosed(event: LightweightWindowEvent) {}
}

class LightweightWindowEvent(val popup: JBPopup, val isOk: Boolean = false)
