/*
 * Turns a progress fraction into a rounded percent on the progress bar, so 0.456 becomes 46.
 */
package com.jetbrains.rd.ui.bindable.views

import javax.swing.JProgressBar
import kotlin.math.roundToInt

internal class ProgressViewControlBindClosure1x2(private val progressBar: JProgressBar) : (Double) -> Unit {
  override fun invoke(fraction: Double) {
    progressBar.value = (fraction * 100).roundToInt()
  }
}
