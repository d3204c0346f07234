// Stand-in for the IDE platform's UIBundle: the platform's UI messages, only the ones this project asks for.
package com.intellij.ui

object UIBundle {
  private val messages = mapOf("file.chooser.directory.action.text" to "Browse")

  @JvmStatic
  fun message(key: String): String = messages[key] ?: key
}
