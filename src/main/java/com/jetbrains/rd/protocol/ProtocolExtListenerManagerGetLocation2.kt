/*
 * Predicate over string pairs that matches when the second element equals a fixed string.
 */
package com.jetbrains.rd.protocol

import java.util.function.Predicate

internal object ProtocolExtListenerManagerGetLocation2 : Predicate<Pair<String,String>> {
    override fun test(it: Pair<String,String>): Boolean {
        return it.second == ""
    }
}
