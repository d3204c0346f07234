package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

/**
 * Writes a list of configurables: its size, then each element polymorphically.
 */
internal class ConfigurableInfoCompanionWriteClosure2(
  private val buffer: AbstractBuffer,
  private val ctx: SerializationCtx,
) : (List<ConfigurableInfoBase>) -> Unit {

  override fun invoke(it: List<ConfigurableInfoBase>) {
    buffer.writeInt(it.size)
    for (base in it) {
      ctx.serializers.writePolymorphic(ctx, buffer, base)
    }
  }
}
