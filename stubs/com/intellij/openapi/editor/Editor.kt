// Stand-in for the IDE platform's Editor: only the members this project calls.
package com.intellij.openapi.editor

import com.intellij.openapi.util.Key

interface Editor {
  val caretModel: CaretModel
  fun <T> getUserData(key: Key<T>): T?
}
