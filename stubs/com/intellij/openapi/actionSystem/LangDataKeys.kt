// Stand-in for the IDE platform's LangDataKeys: the data keys this project asks for.
package com.intellij.openapi.actionSystem

object LangDataKeys {
  @JvmField
  val NO_NEW_ACTION: DataKey<Boolean> = DataKey.create("NO_NEW_ACTION")
}
