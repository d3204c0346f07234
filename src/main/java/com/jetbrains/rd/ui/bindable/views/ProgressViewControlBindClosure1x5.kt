/*
 * Writes a fraction into the progress bar's value.
 */
package com.jetbrains.rd.ui.bindable.views

import javax.swing.JProgressBar
import kotlin.math.roundToInt

class ProgressViewControlBindClosure1x5(private val progressBar: JProgressBar) : (Double) -> Unit {
  override fun invoke(d: Double) {
    // Scaled by 99, so 1.0 gives 99 and 0.5 rounds to 50.
    progressBar.value = (d * 99).roundToInt()
  }
}
