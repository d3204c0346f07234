// Stand-in for the IDE platform's Content: a tab of a tool window, a real component under a display name.
package com.intellij.ui.content

import javax.swing.JComponent

class Content(val component: JComponent, val displayName: String)
