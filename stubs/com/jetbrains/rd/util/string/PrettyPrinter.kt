// Stand-in for the rd library's PrettyPrinter: builds indented text line by line, or on one line.
package com.jetbrains.rd.util.string

class PrettyPrinter {
  private val text = StringBuilder()
  private var indent = 0
  private var oneLine = false
  private var lineStart = true

  fun singleLine(): PrettyPrinter = apply { oneLine = true }

  fun print(value: String) {
    if (lineStart && !oneLine) text.append("  ".repeat(indent))
    text.append(value)
    lineStart = false
  }

  fun println(value: String = "") {
    print(value)
    text.append(if (oneLine) " " else "\n")
    lineStart = true
  }

  fun indent(block: PrettyPrinter.() -> Unit) {
    indent++
    block()
    indent--
  }

  override fun toString() = text.toString()
}

fun Any?.print(printer: PrettyPrinter) = printer.print(toString())
