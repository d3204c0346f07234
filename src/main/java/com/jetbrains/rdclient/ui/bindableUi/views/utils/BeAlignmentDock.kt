package com.jetbrains.rdclient.ui.bindableUi.views.utils

import com.jetbrains.ide.model.uiautomation.BeAlignment

/** The MigLayout component constraint that places a component in its cell as the alignment says. */
fun BeAlignment.toDock(): String = when (this) {
  BeAlignment.Left -> ",alignx left"
  BeAlignment.Right -> ",alignx right"
  BeAlignment.Stretch -> ",growx"
  else -> ",alignx center"
}
