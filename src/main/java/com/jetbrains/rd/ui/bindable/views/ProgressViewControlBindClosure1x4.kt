/*
 * Maps each progress color choice to a Swing color and sets it as the captured progress bar's
 * foreground whenever invoked.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.progress.util.ColorProgressBar
import com.intellij.ui.JBColor
import com.jetbrains.ide.model.uiautomation.BeProgressColor
import java.awt.Color
import javax.swing.JProgressBar

class ProgressViewControlBindClosure1x4(private val progressBar: JProgressBar) : (BeProgressColor) -> Unit {
  override fun invoke(progressColor: BeProgressColor) {
    val color: Color = when(progressColor) {
      // Default uses the panel background color, not a progress color.
      BeProgressColor.Default -> JBColor.PanelBackground
      BeProgressColor.Red -> ColorProgressBar.RED
      BeProgressColor.Yellow -> ColorProgressBar.YELLOW
      BeProgressColor.Green -> ColorProgressBar.GREEN
    }
    progressBar.foreground = color
  }
}
