// Stand-in for the IDE platform's Project: an open project, passed around as a handle.
package com.intellij.openapi.project

open class Project
