// Stand-in for the IDE platform's JBPopupListener and LightweightWindowEvent: told when a popup closes.
package com.intellij.openapi.ui.popup

interface JBPopupListener {
  fun onClosed(event: LightweightWindowEvent) {}
}

class LightweightWindowEvent
