// Stand-in for the IDE platform's NotNullProducer: produces a value that is never null.
package com.intellij.util

fun interface NotNullProducer<T : Any> {
  fun produce(): T
}
