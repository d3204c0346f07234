// Stand-in for the IDE platform's GraphicsConfig: remembers a Graphics2D's composite to restore it after painting.
package com.intellij.openapi.ui

import java.awt.Graphics
import java.awt.Graphics2D

class GraphicsConfig(graphics: Graphics) {
  private val g = graphics as Graphics2D
  private val composite = g.composite

  fun restore() {
    g.composite = composite
  }
}
