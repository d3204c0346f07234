// Stand-in for the IDE platform's ContainerUtil: only the members this project calls.
package com.intellij.util.containers

object ContainerUtil {
  /** A list of [elements] that cannot be changed. */
  @JvmStatic
  fun <E> immutableList(vararg elements: E): List<E> = java.util.Collections.unmodifiableList(elements.toList())
}
