// Stand-in for the IDE platform's ValidationInfo: a validation message, an error or a warning, for a component.
package com.intellij.openapi.ui

import javax.swing.JComponent

class ValidationInfo(val message: String) {
  var warning = false
    private set
  var component: JComponent? = null
    private set

  fun asWarning() = apply { warning = true }
  fun forComponent(component: JComponent?) = apply { this.component = component }
}
