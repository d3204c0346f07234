// Stand-in for the IDE platform's EditorImpl: an editor with a caret model and user data, only the members this project calls.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

open class EditorImpl : Editor {
  override val caretModel = CaretModel()
  private val userData = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = userData[key] as T?

  fun <T> putUserData(key: Key<T>, value: T?) {
    userData[key] = value
  }

  companion object {
    @JvmField
    val DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION = Key<Boolean>("DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION")
  }
}
