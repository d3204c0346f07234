// Stand-in for the IDE platform's Application: runs actions on the Swing event dispatch thread.
package com.intellij.openapi.application

import javax.swing.SwingUtilities

open class Application {
  fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)
}
