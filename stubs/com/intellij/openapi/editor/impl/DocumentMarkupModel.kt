// Stand-in for the IDE platform's DocumentMarkupModel: one markup model per document and project.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.ex.MarkupModelEx
import com.intellij.openapi.project.Project
import java.util.WeakHashMap

object DocumentMarkupModel {
  private val models = WeakHashMap<Document, MutableMap<Project?, MarkupModelEx>>()

  @JvmStatic
  fun forDocument(document: Document, project: Project?, create: Boolean): MarkupModelEx? = synchronized(models) {
    val perProject = models.getOrPut(document) { HashMap() }
    if (create) perProject.getOrPut(project) { MarkupModelEx() } else perProject[project]
  }
}
