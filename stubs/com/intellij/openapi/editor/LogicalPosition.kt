// Stand-in for the IDE platform's LogicalPosition: a line and column in an editor.
package com.intellij.openapi.editor

class LogicalPosition(@JvmField val line: Int, @JvmField val column: Int)
