// Stand-in for the IDE platform's ContentManagerAdapter: a listener that ignores every event it does not override.
package com.intellij.ui.content

open class ContentManagerAdapter : ContentManagerListener
