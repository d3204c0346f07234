/*
 * Maps a string pair to one char sequence, the first element followed by the second.
 */
package com.jetbrains.rd.protocol

internal object ProtocolExtListenerManagerGetLocation3 : (Pair<String,String>) -> CharSequence {
    override fun invoke(it: Pair<String,String>): CharSequence {
        return it.first + it.second
    }
}
