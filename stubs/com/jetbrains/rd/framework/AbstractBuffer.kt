// Stand-in for the rd library's AbstractBuffer: a growable byte buffer that writes values and reads them back in the same order.
package com.jetbrains.rd.framework

/**
 * Writes go to a growing byte stream, and the first read takes a snapshot of its bytes, so values
 * written after that read are never read back.
 */
class AbstractBuffer(bytes: ByteArray = ByteArray(0)) {
  private val out = java.io.ByteArrayOutputStream().apply { write(bytes) }
  private val data = java.io.DataOutputStream(out)
  private var input: java.io.DataInputStream? = null

  private fun reader() = input ?: java.io.DataInputStream(java.io.ByteArrayInputStream(out.toByteArray())).also { input = it }

  fun writeInt(value: Int) = data.writeInt(value)
  fun readInt(): Int = reader().readInt()
  fun writeLong(value: Long) = data.writeLong(value)
  fun readLong(): Long = reader().readLong()
  fun writeBoolean(value: Boolean) = data.writeBoolean(value)
  fun readBoolean(): Boolean = reader().readBoolean()
  fun writeString(value: String) = data.writeUTF(value)
  fun readString(): String = reader().readUTF()
}

fun AbstractBuffer.writeBool(value: Boolean) = writeBoolean(value)
fun AbstractBuffer.readBool(): Boolean = readBoolean()

fun <T : Enum<T>> AbstractBuffer.writeEnum(value: T) = writeInt(value.ordinal)
inline fun <reified T : Enum<T>> AbstractBuffer.readEnum(): T = enumValues<T>()[readInt()]

fun <T : Any> AbstractBuffer.writeNullable(value: T?, write: (T) -> Unit) {
  writeBoolean(value != null)
  if (value != null) write(value)
}

fun <T : Any> AbstractBuffer.readNullable(read: () -> T): T? = if (readBoolean()) read() else null
