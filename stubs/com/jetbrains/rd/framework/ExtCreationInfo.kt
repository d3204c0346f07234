// Stand-in for the rd library's ExtCreationInfo: the message that a protocol extension was created under a root, with its id and catch-up sequence.
package com.jetbrains.rd.framework

data class ExtCreationInfo(val rootName: String, val creationRdId: Long, val catchUpSequence: Long)
