package com.jetbrains.rd.ui.bindable

import com.intellij.ui.HintListener
import java.util.EventObject

/** Calls the builder's hidden callback once the hint is hidden. */
internal class BeHintViewBuilderShowInlinedLetLambda1(private val onHintHiddenCallback: () -> Unit, private val builder: BeHintViewBuilder) : HintListener {
  override fun hintHidden(event: EventObject) = onHintHiddenCallback()
}
