/*
 * A patch step that carries the new text of the clipboard.
 */
package com.jetbrains.rd.ide.model

data class RdClipboardChange(val text: String) : RdPatchStep()
