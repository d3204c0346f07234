// Stand-in for the IDE platform's JBRadioButton: a plain JRadioButton.
package com.intellij.ui.components

import javax.swing.JRadioButton

class JBRadioButton(text: String) : JRadioButton(text)
