// Stand-in for the rd library's printToString: a readable text of a value, collections item by item.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = when (this) {
  is Iterable<*> -> joinToString(", ", "[", "]") { it.printToString() }
  is Array<*> -> joinToString(", ", "[", "]") { it.printToString() }
  else -> toString()
}
