package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer

/**
 * Writes a single string value to the buffer.
 */
internal class ConfigurableInfoCompanionWriteClosure(
  private val buffer: AbstractBuffer,
) : (String) -> Unit {

  override fun invoke(it: String) {
    buffer.writeString(it)
  }
}
