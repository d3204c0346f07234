// Stand-in for the IDE platform's DataManager: the data context of a component, answered by the nearest DataProvider above it.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import java.awt.Component

class DataManager private constructor() {
  fun getDataContext(component: Component): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }.firstNotNullOfOrNull { (it as? DataProvider)?.getData(dataId) }
  }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }
}
