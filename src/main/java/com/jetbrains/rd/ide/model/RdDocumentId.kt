package com.jetbrains.rd.ide.model

data class RdDocumentId(val moniker: String)
