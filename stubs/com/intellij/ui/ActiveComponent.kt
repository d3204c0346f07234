// Stand-in for the IDE platform's ActiveComponent: a component shown in a popup's title, asked for when the title is built.
package com.intellij.ui

import javax.swing.JComponent

interface ActiveComponent {
  fun getComponent(): JComponent

  abstract class Adapter : ActiveComponent
}
