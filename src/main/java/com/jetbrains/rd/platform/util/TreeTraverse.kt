package com.jetbrains.rd.platform.util

/** Walks of trees given by a function from a node to its children. */
object TreeTraverse {
  /** This node, then each child's subtree in order (depth first, pre-order). */
  fun <T> T.thisAndDescendantsDfs(children: (T) -> Iterable<T>): Sequence<T> = sequence {
    val stack = ArrayDeque<T>()
    stack.addLast(this@thisAndDescendantsDfs)
    while (stack.isNotEmpty()) {
      val node = stack.removeLast()
      yield(node)
      children(node).reversed().forEach { stack.addLast(it) }
    }
  }
}
