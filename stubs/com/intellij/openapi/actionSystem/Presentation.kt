// Stand-in for the IDE platform's Presentation: how an action shows, its text.
package com.intellij.openapi.actionSystem

class Presentation(var text: String? = null)
