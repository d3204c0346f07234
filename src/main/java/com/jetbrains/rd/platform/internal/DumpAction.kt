/*
 * Writes dump text to a new temporary file, then hands the file and the project to a closure run
 * later on the application's queue. actionPerformed takes the dump at the moment it is invoked.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import java.io.File

// Writes the dump to a file and opens that file in an editor
class DumpAction(private val project: Project, private val dump: () -> String) : AnAction("Dump to File") {
  override fun actionPerformed(e: AnActionEvent) {
    dumpToFile(project, dump())
  }

  companion object {
    fun dumpToFile(project: Project, text: String) {
      // Each call creates a new file with prefix dump and suffix .txt, so one dump never
      // overwrites another.
      val file = File.createTempFile("dump", ".txt")
      file.writeText(text)
      ApplicationManager.getApplication().invokeLater(DumpActionCompanionDumpToFileClosure(file, project))
    }
  }
}
