package com.jetbrains.rd.platform.internal.widgets

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.ISource
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.Timer

// Shows the last status it was given
class InternalStatusWidget private constructor(lifetime: Lifetime) : InternalWidget(lifetime), (Any?) -> Unit {
  private val textArea = JTextArea().apply { isEditable = false }

  override fun invoke(status: Any?) {
    textArea.text = status.toString()
  }

  override fun build(): JComponent = JScrollPane(textArea)

  companion object {
    // Shows each status the source fires; asks for one at once
    fun createStatusTab(lifetime: Lifetime, source: ISource<*>, requestStatus: ISignal<*>): InternalWidget {
      val widget = InternalStatusWidget(lifetime)
      source.advise(lifetime, widget)
      @Suppress("UNCHECKED_CAST")
      (requestStatus as ISignal<Unit>).fire(Unit)
      return widget
    }

    // Shows the status getStatus gives, now and every interval milliseconds while the lifetime lives
    fun createAutoStatusTab(lifetime: Lifetime, interval: Long, getStatus: () -> Any?): InternalWidget {
      val widget = InternalStatusWidget(lifetime)
      val timer = Timer(interval.toInt(), InternalStatusWidgetRefreshClosure(widget, getStatus))
      timer.initialDelay = 0
      timer.start()
      lifetime.onTermination(timer::stop)
      return widget
    }
  }
}
