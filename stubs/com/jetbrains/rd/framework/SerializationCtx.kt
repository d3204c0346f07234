// Stand-in for the rd library's SerializationCtx: the serializers and the intern roots a read or write uses.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.impl.InternRoot
import com.jetbrains.rd.framework.impl.readInternId
import com.jetbrains.rd.framework.impl.writeInternId

class SerializationCtx(val serializers: Serializers, val internRoots: Map<String, InternRoot> = emptyMap())

// Writes the value's intern id under the named root, and the value itself when it has none yet.
fun <T : Any> SerializationCtx.writeInterned(buffer: AbstractBuffer, value: T, rootName: String, write: (SerializationCtx, AbstractBuffer, T) -> Unit) {
  val root = internRoots[rootName]
  if (root == null) return write(this, buffer, value)
  val id = root.intern(value)
  writeInternId(buffer, id)
  if (!id.isValid()) write(this, buffer, value)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> SerializationCtx.readInterned(buffer: AbstractBuffer, rootName: String, read: (SerializationCtx, AbstractBuffer) -> T): T {
  val root = internRoots[rootName] ?: return read(this, buffer)
  val id = readInternId(buffer)
  return if (id.isValid()) root.unIntern(id) as T else read(this, buffer)
}
