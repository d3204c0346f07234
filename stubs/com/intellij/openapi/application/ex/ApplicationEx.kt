// Stand-in for the IDE platform's ApplicationEx: the application with its extended interface.
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.Application

open class ApplicationEx : Application()
