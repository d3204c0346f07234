// Stand-in for the rd library's intern root: gives each value an id the first time it is seen; a new value gets an invalid id and is sent in full.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.AbstractBuffer

class InternId(val value: Int) {
  fun isValid() = value >= 0
}

class InternRoot {
  private val ids = HashMap<Any, Int>()
  private val values = ArrayList<Any>()

  fun intern(value: Any): InternId {
    ids[value]?.let { return InternId(it) }
    ids[value] = values.size
    values.add(value)
    return InternId(-1)
  }

  fun unIntern(id: InternId): Any = values[id.value]
}

fun writeInternId(buffer: AbstractBuffer, id: InternId) = buffer.writeInt(id.value)
fun readInternId(buffer: AbstractBuffer) = InternId(buffer.readInt())
