package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.ex.MarkupModelEx
import com.intellij.openapi.editor.impl.DocumentMarkupModel
import com.intellij.openapi.editor.markup.HighlighterTargetArea
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.util.DocumentUtil
import com.jetbrains.rd.ide.model.RichAttributedTextModel
import com.jetbrains.rd.platform.daemon.TextAttributesRegistrationHost

private class MarkupAction(
    private val control: EditorViewControl,
    private val document: Document,
    private val richText: RichAttributedTextModel
) : () -> Unit {
    override fun invoke() {
        val markup = DocumentMarkupModel.forDocument(document, control.project, true) as MarkupModelEx
        ApplicationManager.getApplication().invokeLaterOnWriteThread {
            DocumentUtil.writeInRunUndoTransparentAction {
                markup.removeAllHighlighters()
                control.doIgnoringReadOnly(document) {
                    document.setText(richText.parts.joinToString("", transform = PartTextSelector))
                }

                var offset = 0
                for (part in richText.parts) {
                    val partText = part.text

                    part.textAttributesKey?.let { attributeKey ->
                        val attributes = TextAttributesRegistrationHost.getInstance().getTextAttributes(attributeKey) ?: TextAttributes()
                        // highlighter layer 3000
                        markup.addRangeHighlighter(offset, offset + partText.length, 3000, attributes, HighlighterTargetArea.EXACT_RANGE)
                    }

                    offset += partText.length
                }
            }
        }
    }
}
