package com.jetbrains.rd.platform.diagnostics

import com.intellij.openapi.extensions.ExtensionPointName

// Asks a backend for a dump of its threads; registered as an extension
interface BackendThreadDumper {
  fun requestBackendThreadDump()

  companion object {
    val EP_NAME = ExtensionPointName.create<BackendThreadDumper>("com.jetbrains.rd.platform.backendThreadDumper")
  }
}
