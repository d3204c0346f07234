// Stand-in for the IDE platform's HyperlinkAdapter: a HyperlinkListener that passes on only activated links.
package com.intellij.ui

import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

abstract class HyperlinkAdapter : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) hyperlinkActivated(e)
  }

  protected abstract fun hyperlinkActivated(e: HyperlinkEvent?)
}
