/*
 * Runnable that opens a local file in the given project's editor and focuses it.
 */
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File

internal class DumpActionCompanionDumpToFileClosure(private val file: File, private val project: Project) : Runnable {
  override fun run() {
    // Refreshing first lets a file written just before be found.
    val vFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(file)
    FileEditorManager.getInstance(project).openFile(vFile!!, true)
  }
}
