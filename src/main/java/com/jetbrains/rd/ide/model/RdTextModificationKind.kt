package com.jetbrains.rd.ide.model

// Which side of the offset an insertion sticks to; Normal for a plain replacement.
enum class RdTextModificationKind { Normal, LeftSide, RightSide }
