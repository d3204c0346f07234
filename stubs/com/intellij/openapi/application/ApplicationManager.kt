// Stand-in for the IDE platform's ApplicationManager: holds the running application, one created on first use unless one was set.
package com.intellij.openapi.application

import com.intellij.openapi.application.ex.ApplicationEx

object ApplicationManager {
  @Volatile
  private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: synchronized(this) { application ?: ApplicationEx().also { application = it } }

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }
}
