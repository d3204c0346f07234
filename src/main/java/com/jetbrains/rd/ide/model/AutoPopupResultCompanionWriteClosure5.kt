/*
 * Function object that serializes each RdAbstractEditorVersion into the captured buffer using the
 * serializers held by the captured context.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx

internal class AutoPopupResultCompanionWriteClosure5(private val ctx: SerializationCtx, private val buffer : AbstractBuffer) : (RdAbstractEditorVersion) -> Unit {
        override fun invoke(value: RdAbstractEditorVersion) {
              // The polymorphic write dispatches on the value's runtime type, not the declared
              // type.
              ctx.serializers.writePolymorphic(ctx, buffer, value)
                }
    }
