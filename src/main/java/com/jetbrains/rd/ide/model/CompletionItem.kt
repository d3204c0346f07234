package com.jetbrains.rd.ide.model

// A completion item as the protocol carries it: its text.
data class CompletionItem(val text: String)
