package com.jetbrains.rd.ide.model

// The visible items of a lookup and the count of all its items.
data class CustomLookupItemsModel(val lookupItems: List<CompletionItem>, val lookupItemCount: Int)
