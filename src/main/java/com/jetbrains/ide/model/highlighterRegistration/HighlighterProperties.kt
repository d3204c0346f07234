package com.jetbrains.ide.model.highlighterRegistration

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable

/** How a highlighter shows besides its range: its tooltip and whether it stays visible inside a folded region. */
data class HighlighterProperties(val tooltip: String?, val isVisibleIfFolded: Boolean) {
    companion object {
        fun read(ctx: SerializationCtx, buffer: AbstractBuffer): HighlighterProperties =
            HighlighterProperties(buffer.readNullable { buffer.readString() }, buffer.readBool())

        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: HighlighterProperties) {
            buffer.writeNullable(value.tooltip) { buffer.writeString(it) }
            buffer.writeBool(value.isVisibleIfFolded)
        }
    }
}
