// Stand-in for the IDE platform's Pair: two values kept together.
package com.intellij.openapi.util

open class Pair<A, B>(@JvmField val first: A, @JvmField val second: B)
