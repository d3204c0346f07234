// Stand-in for the IDE platform's ApplicationManagerEx: the running application as ApplicationEx.
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.ApplicationManager

object ApplicationManagerEx {
  @JvmStatic
  fun getApplicationEx(): ApplicationEx = ApplicationManager.getApplication() as ApplicationEx
}
