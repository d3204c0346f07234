// Stand-in for the IDE platform's VirtualFile: a file of the local file system, known by its path.
package com.intellij.openapi.vfs

class VirtualFile(val path: String) {
  override fun toString() = path
}
