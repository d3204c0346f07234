// Stand-in for the IDE platform's DataProvider: a component that answers data requests by id.
package com.intellij.openapi.actionSystem

interface DataProvider {
  fun getData(dataId: String): Any?
}
