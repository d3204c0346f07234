// Stand-in for the IDE platform's Disposable: something that releases what it holds when disposed.
package com.intellij.openapi

interface Disposable {
  fun dispose()
}
