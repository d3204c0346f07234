// Stand-in for the rd library's serializers: registered marshallers, written with the name of the value's class so a read finds its marshaller.
package com.jetbrains.rd.framework

class Serializers {
  private val byName = HashMap<String, IMarshaller<*>>()

  fun register(marshaller: IMarshaller<*>) { byName[marshaller._type.java.name] = marshaller }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
    val name = value::class.java.name
    val marshaller = byName[name] as? IMarshaller<T> ?: throw IllegalStateException("No marshaller registered for $name")
    buffer.writeString(name)
    marshaller.write(ctx, buffer, value)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>): T {
    val name = buffer.readString()
    val marshaller = byName[name] ?: throw IllegalStateException("No marshaller registered for $name")
    return marshaller.read(ctx, buffer) as T
  }
}
