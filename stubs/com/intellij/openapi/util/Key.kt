// Stand-in for the IDE platform's Key: a typed name for user data kept on an object.
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  override fun toString() = name
}
