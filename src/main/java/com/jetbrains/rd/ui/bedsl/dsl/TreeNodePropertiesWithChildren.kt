/*
 * Tree node state that always starts collapsed and keeps its child items in an observable list.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.util.reactive.ViewableList

class TreeNodePropertiesWithChildren<T> : TreeNodeProperties(false) {
  val children = ViewableList<T>()
}
