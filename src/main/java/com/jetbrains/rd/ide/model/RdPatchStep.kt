package com.jetbrains.rd.ide.model

// One step of a patch: a document, editor or clipboard change.
abstract class RdPatchStep
