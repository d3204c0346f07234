package com.jetbrains.rd.ide.model

// An editor step that asks the other side to run a feature, kept apart from the changes of a patch.
class RdFeatureStep(editorId: TextControlId) : RdEditorChange(editorId)
