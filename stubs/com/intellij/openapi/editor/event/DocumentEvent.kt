// Stand-in for the IDE platform's DocumentEvent: the document that changed.
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.Document

open class DocumentEvent(val document: Document)
