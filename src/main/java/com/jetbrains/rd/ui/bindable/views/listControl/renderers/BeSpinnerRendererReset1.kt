/*
 * Pushes Swing spinner edits into the model: each change event copies the spinner's current number
 * into the BeSpinner value property.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.JBIntSpinner
import com.jetbrains.ide.model.uiautomation.BeSpinner
import javax.swing.event.ChangeEvent
import javax.swing.event.ChangeListener

internal class BeSpinnerRendererReset1(private val value: BeSpinner, private val spinner: JBIntSpinner) : ChangeListener {
    override fun stateChanged(event: ChangeEvent?) {
        // Reads from the spinner at event time, so the model always gets the latest number.
        value.value.set(spinner.getNumber())
    }
}
