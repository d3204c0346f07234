// Stand-in for the IDE platform's lifetime-to-disposable bridge: createNestedDisposable() gives a Disposable whose lifetime ends when it is disposed or when the parent lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class NestedDisposable(val lifetime: LifetimeDefinition) : Disposable {
  override fun dispose() = lifetime.terminate()
}

fun Lifetime.createNestedDisposable(): Disposable = NestedDisposable(createNested())
