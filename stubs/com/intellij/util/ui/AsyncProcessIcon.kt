// Stand-in for the IDE platform's AsyncProcessIcon: a busy indicator.
package com.intellij.util.ui

import javax.swing.JProgressBar

class AsyncProcessIcon(name: String) : JProgressBar() {
  init {
    isIndeterminate = true
    this.name = name
  }
}
