// Stand-in for the IDE platform's EditorEx: an editor with its document, selection and Swing component.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.SelectionModel
import javax.swing.JComponent
import javax.swing.border.Border

interface EditorEx : Editor {
  val document: Document
  val selectionModel: SelectionModel
  val component: JComponent

  fun setBorder(border: Border?)
}
