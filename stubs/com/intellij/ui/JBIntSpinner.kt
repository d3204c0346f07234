// Stand-in for the IDE platform's JBIntSpinner: a JSpinner over an int range.
package com.intellij.ui

import javax.swing.JSpinner
import javax.swing.SpinnerNumberModel

class JBIntSpinner(value: Int, minValue: Int, maxValue: Int) : JSpinner(SpinnerNumberModel(value, minValue, maxValue, 1)) {
  fun getNumber(): Int = (value as Number).toInt()
}
