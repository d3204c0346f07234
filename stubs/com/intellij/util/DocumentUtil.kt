// Stand-in for the IDE platform's DocumentUtil: runs a document change; the stand-in keeps no undo history, so it simply runs it.
package com.intellij.util

object DocumentUtil {
  @JvmStatic
  fun writeInRunUndoTransparentAction(runnable: Runnable) = runnable.run()
}
