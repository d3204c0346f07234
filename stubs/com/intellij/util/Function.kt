// Stand-in for the IDE platform's Function: a function object with one parameter.
package com.intellij.util

fun interface Function<Param, Result> {
  fun `fun`(param: Param): Result
}
