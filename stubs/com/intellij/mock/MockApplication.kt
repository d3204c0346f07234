// Stand-in for the IDE platform's MockApplication: the application that tests set up in place of a real one.
package com.intellij.mock

import com.intellij.openapi.application.ex.ApplicationEx

class MockApplication : ApplicationEx()
