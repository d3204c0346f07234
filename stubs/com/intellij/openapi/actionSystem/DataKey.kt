// Stand-in for the IDE platform's DataKey: a named key of a data request.
package com.intellij.openapi.actionSystem

class DataKey<T> private constructor(val name: String) {
  fun `is`(dataId: String): Boolean = name == dataId

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}
