/*
 * Function object producing a single control: each call returns a label built with empty text.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

internal object DemoLabelsTabReloadContentGridClosure1x1 : () -> BeControl {
  override fun invoke(): BeControl {
      return label("")
  }
}
