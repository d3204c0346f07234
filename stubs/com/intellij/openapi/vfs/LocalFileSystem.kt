// Stand-in for the IDE platform's LocalFileSystem: finds the virtual file of an existing local file, one per path.
package com.intellij.openapi.vfs

import java.io.File
import java.util.concurrent.ConcurrentHashMap

class LocalFileSystem private constructor() {
  private val files = ConcurrentHashMap<String, VirtualFile>()

  fun refreshAndFindFileByIoFile(file: File): VirtualFile? {
    if (!file.exists()) return null
    return files.computeIfAbsent(file.canonicalPath, ::VirtualFile)
  }

  companion object {
    private val instance = LocalFileSystem()

    @JvmStatic
    fun getInstance(): LocalFileSystem = instance
  }
}
