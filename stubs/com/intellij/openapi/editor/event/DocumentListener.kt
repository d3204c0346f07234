// Stand-in for the IDE platform's DocumentListener: told after each change of a document.
package com.intellij.openapi.editor.event

interface DocumentListener {
  fun documentChanged(event: DocumentEvent) {}
}
