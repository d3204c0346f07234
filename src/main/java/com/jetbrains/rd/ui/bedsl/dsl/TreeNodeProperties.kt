/*
 * Tree node state holding an observable expanded flag, seeded from the constructor argument.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.util.reactive.Property

open class TreeNodeProperties(expanded: Boolean) {
  val expanded = Property(expanded)
}
