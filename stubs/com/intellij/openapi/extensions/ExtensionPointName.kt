// Stand-in for the IDE platform's ExtensionPointName: a named list of registered extensions of one type.
package com.intellij.openapi.extensions

import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String, private val type: Class<T>) {
  private val registered = CopyOnWriteArrayList<T>()

  val extensionList: List<T> get() = registered.toList()

  @Suppress("UNCHECKED_CAST")
  val extensions: Array<T> get() = registered.toArray(java.lang.reflect.Array.newInstance(type, 0) as Array<T>)

  fun registerExtension(extension: T) {
    registered.add(extension)
  }

  companion object {
    inline fun <reified T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name, T::class.java)
  }
}
