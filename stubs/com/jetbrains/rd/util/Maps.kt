// Stand-in for the rd library's map helpers: an entry that lives exactly as long as a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination

fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "Key already present: $key" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}
