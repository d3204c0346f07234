/*
 * A callback that converts each received FocusDegreeModel with toFocusDegree() before forwarding
 * it to listener.focusDegreeChanged().
 */
package com.jetbrains.rd.ide.completion

import com.jetbrains.rd.ide.model.FocusDegreeModel

internal class LookupModelWrapperAddListenerClosure4(private val listener: LookupWrapperListener) : (FocusDegreeModel) -> Unit {
    override fun invoke(focusDegreeModel: FocusDegreeModel) {
      listener.focusDegreeChanged(focusDegreeModel.toFocusDegree())
    }
}
