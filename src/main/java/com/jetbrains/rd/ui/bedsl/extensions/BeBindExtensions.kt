package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty

/** Binds this property and [target] both ways while [lifetime] lives; [target] starts with this property's value. */
fun <T> IProperty<T>.bind(lifetime: Lifetime, target: IProperty<T>) {
    advise(lifetime) { target.value = it }
    target.change.advise(lifetime) { value = it }
}

/** The list held, or an empty list while there is none. */
fun <T : Any> IOptPropertyView<List<T>>.valueOrEmpty(): List<T> = valueOrNull ?: emptyList()
