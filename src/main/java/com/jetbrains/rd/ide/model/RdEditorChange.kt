/*
 * Base of the patch steps that apply to one editor, given by its id.
 */
package com.jetbrains.rd.ide.model

abstract class RdEditorChange(val editorId: TextControlId) : RdPatchStep()
