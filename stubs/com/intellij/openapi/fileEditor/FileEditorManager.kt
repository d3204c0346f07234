// Stand-in for the IDE platform's FileEditorManager: the files open in a project's editors, in the order opened.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.WeakHashMap

class FileEditorManager private constructor() {
  private val opened = LinkedHashSet<VirtualFile>()

  val openFiles: Array<VirtualFile> get() = synchronized(opened) { opened.toTypedArray() }

  fun openFile(file: VirtualFile, focusEditor: Boolean) {
    synchronized(opened) { opened.add(file) }
  }

  companion object {
    private val managers = WeakHashMap<Project, FileEditorManager>()

    @JvmStatic
    fun getInstance(project: Project): FileEditorManager = synchronized(managers) { managers.getOrPut(project, ::FileEditorManager) }
  }
}
