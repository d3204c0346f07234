package com.jetbrains.rd.ide.model

// The protocol side of a synchronized document.
class RdDocumentModel
