package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import java.util.WeakHashMap

// Values attached to controls by key; a control that is no longer used drops its values.
private val extensions = WeakHashMap<BeControl, MutableMap<String, () -> Any>>()

/** Attaches [value] to this control under [key], replacing what was there. */
fun <T : BeControl> T.extend(key: String, value: Any): T {
    synchronized(extensions) {
        extensions.getOrPut(this) { HashMap() }[key] = BeCommonExtensionsExtendClosure(value)
    }
    return this
}

/** The value attached under [key], or null when there is none or it is not a [T]. */
inline fun <reified T> BeControl.getExtended(key: String): T? = extendedValue(this, key) as? T

@PublishedApi
internal fun extendedValue(control: BeControl, key: String): Any {
    val value = synchronized(extensions) { extensions[control]?.get(key) } ?: BeCommonExtensionsGetExtendedClosure
    return value()
}
