/*
 * Parses each received string as a URL and loads that page into a JEditorPane; unparsable text
 * throws.
 */
package com.jetbrains.rd.ui.bindable.views

import java.net.URL

import javax.swing.JEditorPane

internal class HtmlPageLoader(private val editorPane: JEditorPane) : Function1<String, Unit> {
    public override fun invoke(text: String) {
  editorPane.setPage(URL(text))
  }
}
