/*
 * A timer listener that fetches a status on each tick and passes it to show; createAutoStatusTab
 * passes the widget itself as show.
 */
package com.jetbrains.rd.platform.internal.widgets

import java.awt.event.ActionEvent
import java.awt.event.ActionListener

internal class InternalStatusWidgetRefreshClosure(private val show: (Any?) -> Unit, private val getStatus: () -> Any?) : ActionListener {
  override fun actionPerformed(e: ActionEvent?) {
    show(getStatus())
  }
}
