// Stand-in for the IDE platform's DataContext: answers data requests by id for an action's event.
package com.intellij.openapi.actionSystem

fun interface DataContext {
  fun getData(dataId: String): Any?

  companion object {
    @JvmField
    val EMPTY_CONTEXT = DataContext { null }
  }
}
