// Stand-in for the IDE platform's ColorProgressBar: the colours of a progress bar's states.
package com.intellij.openapi.progress.util

import java.awt.Color

object ColorProgressBar {
  @JvmField val RED = Color(0xD0, 0x36, 0x36)
  @JvmField val YELLOW = Color(0xE8, 0xA0, 0x1C)
  @JvmField val GREEN = Color(0x50, 0xA6, 0x36)
}
