package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView

/** Gives a new control its id; an empty [instanceUid] leaves it without one. */
fun <T : BeControl> T.beInit(instanceUid: String): T = apply {
    if (instanceUid.isNotEmpty()) controlId.set(instanceUid)
}

fun label(text: String, instanceUid: String = ""): BeLabel = BeLabel().beInit(instanceUid).apply { this.text.set(text) }

/** A label that shows the value of [property] (an empty text for null) while [lifetime] lives. */
fun label(property: IPropertyView<Any?>, lifetime: Lifetime, instanceUid: String = ""): BeLabel =
    label("", instanceUid).apply { property.advise(lifetime, LabelTextSetter(this)) }

/** A label whose text marks its mnemonic with '_' before the letter; the mark is taken out of the text. */
fun labelWithShortcut(text: String): BeLabel {
    val index = text.indexOf('_')
    if (index < 0 || index + 1 >= text.length) return label(text)
    return label(text.removeRange(index, index + 1)).apply { shortcutIndex.set(index) }
}

fun BeLabel.getText(): String = text.value

fun setText(label: BeLabel, text: String) = label.text.set(text)

/** Draws the control with the given [opacity], 0 being transparent and 1 opaque. */
fun <T : BeControl> T.withOpacity(opacity: Float): T = apply { this.opacity.set(opacity) }

/** Limits the control's width to [maxSize] pixels. */
fun <T : BeControl> T.withMaxSize(maxSize: Int): T = apply { this.maxSize.set(maxSize) }

internal class LabelTextSetter(private val label: BeLabel) : (Any?) -> Unit {
    override fun invoke(value: Any?) = setText(label, value?.toString() ?: "")
}
