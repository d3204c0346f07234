// Stand-in for the IDE platform's SimpleColoredComponent: a JLabel whose text is built from appended fragments.
package com.intellij.ui

import javax.swing.JLabel

open class SimpleColoredComponent : JLabel() {
  fun clear() {
    text = ""
    icon = null
  }

  fun append(fragment: String) {
    text += fragment
  }
}
