// Stand-in for the IDE platform's JBTextArea: a plain JTextArea.
package com.intellij.ui.components

import javax.swing.JTextArea

class JBTextArea : JTextArea()
