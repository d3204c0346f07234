/*
 * Function object that serializes each AbstractDocumentVersion into the captured buffer using the
 * serializers held by the captured context.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class AutoPopupResultCompanionWriteClosure4(private val ctx: SerializationCtx, private val buffer : AbstractBuffer) : (AbstractDocumentVersion) -> Unit {
        override fun invoke(value: AbstractDocumentVersion) {
              // The polymorphic write dispatches on the value's runtime type, not the declared
              // type.
              ctx.serializers.writePolymorphic(ctx, buffer, value)
                }
    }
