/*
 * Callback that replaces a JEditorPane's content with each received string, which may be null.
 */
package com.jetbrains.rd.ui.bindable.views

import javax.swing.JEditorPane

internal class HtmlViewerPageText(private val editorPane: JEditorPane) : Function1<String?, Unit> {
    public override fun invoke(text: String?) {
  editorPane.setText(text)
  }
}
