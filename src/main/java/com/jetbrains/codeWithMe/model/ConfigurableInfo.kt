/*
 * Serializes a tree of settings pages for the protocol. A ConfigurableInfo node writes its id, its
 * optional display name and its children, and read expects them back in that order. Each child is
 * written and read polymorphically against the abstract base, so any registered subclass of it can
 * appear at any depth of the tree.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import kotlin.reflect.KClass

/** A settings page as the protocol sends it; each kind of page is a subclass. */
abstract class ConfigurableInfoBase {
  companion object : IAbstractDeclaration<ConfigurableInfoBase>
}

/** A settings page: its id, its display name and the pages under it. */
data class ConfigurableInfo(val id: String, val displayName: String?, val children: List<ConfigurableInfoBase>) : ConfigurableInfoBase() {
  companion object : IMarshaller<ConfigurableInfo> {
    override val _type: KClass<ConfigurableInfo> = ConfigurableInfo::class

    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ConfigurableInfo) {
      ConfigurableInfoCompanionWriteClosure(buffer).invoke(value.id)
      buffer.writeNullable(value.displayName, ConfigurableInfoCompanionWriteClosure(buffer))
      ConfigurableInfoCompanionWriteClosure2(buffer, ctx).invoke(value.children)
    }

    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ConfigurableInfo {
      val id = buffer.readString()
      val displayName = buffer.readNullable { buffer.readString() }
      // The child count comes first, then each child is read through the polymorphic serializers;
      // a count of zero gives an empty list.
      val children = List(buffer.readInt()) { ctx.serializers.readPolymorphic(ctx, buffer, ConfigurableInfoBase) }
      return ConfigurableInfo(id, displayName, children)
    }
  }
}
