// Stand-in for the IDE platform's AnActionButton: an action shown as a toolbar button.
package com.intellij.ui

import com.intellij.openapi.actionSystem.AnAction

abstract class AnActionButton(text: String? = null) : AnAction(text)
