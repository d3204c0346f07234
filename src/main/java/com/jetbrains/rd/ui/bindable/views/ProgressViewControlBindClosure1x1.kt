/*
 * Sets the foreground colour of the wrapped Swing progress bar from a BeProgressColor value, as a
 * callable object usable wherever a (BeProgressColor) -> Unit handler is expected.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.progress.util.ColorProgressBar
import com.intellij.ui.JBColor
import com.jetbrains.ide.model.uiautomation.BeProgressColor
import javax.swing.JProgressBar

internal class ProgressViewControlBindClosure1x1(private val progressBar: JProgressBar) : (BeProgressColor) -> Unit {
  override fun invoke(it: BeProgressColor) {
    progressBar.foreground =
      when (it) {
        // Default takes the panel background colour rather than a progress colour.
        BeProgressColor.Default -> JBColor.PanelBackground
        BeProgressColor.Red -> ColorProgressBar.RED
        BeProgressColor.Yellow -> ColorProgressBar.YELLOW
        BeProgressColor.Green -> ColorProgressBar.GREEN
      }
  }
}
