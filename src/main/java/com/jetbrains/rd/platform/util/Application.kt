/*
 * Top-level getters for the current platform application, each one looked up again on every read:
 * a deprecated forwarder, a nullable variant that hides mocks, and the extended interface.
 */
package com.jetbrains.rd.platform.util

import com.intellij.mock.MockApplication
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ex.ApplicationEx
import com.intellij.openapi.application.ex.ApplicationManagerEx

/**
 * Each read forwards to com.intellij.util.application.
 */
@Deprecated("Use com.intellij.util.application", ReplaceWith("application", "com.intellij.util"))
val application: Application
    get() = com.intellij.util.application


// A mock application counts as no application at all
val applicationOrNull: Application?
    get() {
        val app = ApplicationManager.getApplication()
        // A null app also comes back as null, because null never passes the MockApplication type
        // check.
        return if (app is MockApplication) null else app
    }


val applicationEx: ApplicationEx
    get() = ApplicationManagerEx.getApplicationEx()
