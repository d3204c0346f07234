// Stand-in for the IDE platform's HintUtil: the hint label and the information hint colour.
package com.intellij.codeInsight.hint

import java.awt.Color
import javax.swing.JPanel

object HintUtil {
  open class HintLabel : JPanel()

  @JvmStatic
  fun getInformationColor(): Color = Color(0xF7, 0xF7, 0xF7)
}
