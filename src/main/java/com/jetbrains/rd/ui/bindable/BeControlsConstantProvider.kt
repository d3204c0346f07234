package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.DataKey
import com.jetbrains.ide.model.uiautomation.BeControlConstant

/** The data a tree or table answers for backend actions: the ids of its selected lines under its control id. */
object BeControlsConstantProvider {
  val dataId: DataKey<List<BeControlConstant>> = DataKey.create("BeControlsConstant")
}
