// Stand-in for the IDE platform's CaretModel: the offset of the editor's one caret, only the members this project calls.
package com.intellij.openapi.editor

open class CaretModel {
  var offset: Int = 0
    private set

  fun moveToOffset(offset: Int) {
    this.offset = offset
  }
}
